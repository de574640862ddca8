/*
 * Runnable that holds a view group and two colors and, when run, applies them across that group's
 * whole view tree through MelodicSelectionCallback.tintViewTree, so the tinting can be posted and
 * happen after layout.
 */
package app.ui.adapter2;

import android.view.ViewGroup;

public final class ColorApplier implements Runnable {

    public final ViewGroup group;
    public final int backgroundColor;
    public final int tintColor;

    public ColorApplier(final MelodicSelectionCallback melodicSelectionCallback, final ViewGroup group, final int backgroundColor, final int tintColor) {
        this.group = group;
        this.backgroundColor = backgroundColor;
        this.tintColor = tintColor;
    }

    @Override
    public final void run() {
        MelodicSelectionCallback.tintViewTree(this.group, this.backgroundColor, this.tintColor);
    }

}
