package app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.w_2;

/**
 * Abstract base that extends ConstraintLayout and also implements w_2.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements w_2 {
    public static final int NONE = 0;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
