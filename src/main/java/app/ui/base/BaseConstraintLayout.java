package app.ui.base;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.w_2;

/**
 * Abstract base that extends ConstraintLayout and also implements w_2.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements w_2 {
    public static final int NONE = 0;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
