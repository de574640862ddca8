/*
 * Makes a click anywhere on a settings row flip the switch held in the row binding's titleView
 * slot, so the row and its switch act as one control. The zero branch and the default branch
 * perform the same inversion.
 */
package app.ui.common;

import android.view.View;

import app.ui.bindings.MelodicLayoutBinding;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class RowSwitchClickListener implements View.OnClickListener {

    public final int action;
    public final MelodicLayoutBinding row;

    public RowSwitchClickListener(final MelodicLayoutBinding melodicLayoutBinding, final int action) {
        this.action = action;
        this.row = melodicLayoutBinding;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final MelodicLayoutBinding layout = this.row;
                checks.KotlinChecks.checkNotNullParameter("$row", layout);
                final MaterialSwitch materialSwitch = (MaterialSwitch)layout.titleView;
                // The new state goes through setChecked, so any checked-change listener on the
                // switch fires just as it would for a direct tap.
                materialSwitch.setChecked(!materialSwitch.isChecked());
                return;
            }
            case 0: {
                final MelodicLayoutBinding layout = this.row;
                checks.KotlinChecks.checkNotNullParameter("$row", layout);
                final MaterialSwitch materialSwitch = (MaterialSwitch)layout.titleView;
                materialSwitch.setChecked(!materialSwitch.isChecked());
                return;
            }
        }
    }
}
