package base;

import androidx.fragment.app.FragmentActivity;

import app.ui.adapter2.MelodicSelectionCallback;

/**
 * The multi-select (action mode) adapter under its base name: a MelodicSelectionCallback whose
 * subclasses give their items through getItemAt.
 */
public abstract class SelectionCallback extends MelodicSelectionCallback {
    public SelectionCallback(FragmentActivity activity, int menuResId) {
        super(activity, menuResId);
    }

    /** The item at position, as the selection keeps it. */
    public abstract Object getItemAt(int position);

    @Override
    public final Object getSelectableItem(int position) {
        return getItemAt(position);
    }

    /** True while the selection action mode is shown. */
    public final boolean isActive() {
        return isActionModeActive();
    }
}
