/*
 * Reacts to a switch in a toggle bottom sheet by updating the sheet's look for the new state and
 * posting a fragment result under the request key given at construction. The result carries a
 * bundle holding the boolean under "checked". It is sent on every change, not just when the sheet
 * closes.
 */
package app.ui.common;

import androidx.core.os.BundleKt;
import android.widget.CompoundButton;

import com.obdafen.app.dialogs.MelodicToggleBottomSheet;

import kotlin.Pair;

public final class MelodicToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MelodicToggleBottomSheet toggle;
    public final String requestKey;

    public MelodicToggleCheckListener(final MelodicToggleBottomSheet melodicToggleBottomSheet, final String requestKey) {
        this.toggle = melodicToggleBottomSheet;
        this.requestKey = requestKey;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final MelodicToggleBottomSheet toggleSheet = this.toggle;
        checks.KotlinChecks.checkNotNullParameter("this$0", toggleSheet);
        final String key = this.requestKey;
        checks.KotlinChecks.checkNotNullParameter("$requestKey", key);
        checks.KotlinChecks.checkNotNullParameter("<anonymous parameter 0>", compoundButton);
        toggleSheet.updateToggleAppearance(isChecked);
        com.bumptech.glide.AppUtils.setFragmentResult(BundleKt.bundleOf(new Pair("checked", isChecked)), toggleSheet, key);
    }
}
