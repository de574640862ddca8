/*
 * Abstract ConstraintLayout subclass that only forwards its context and attributes; subclasses
 * must call the protected constructor.
 */
package app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Abstract base that extends ConstraintLayout.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout {
    public static final int NONE = 0;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
