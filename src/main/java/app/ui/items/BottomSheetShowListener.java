/*
 * Styles a bottom sheet dialog's window once the dialog appears, by passing the dialog captured at
 * construction to styleDialogWindow. Both kinds run the same styling call, and the DialogInterface
 * that onShow receives is not used.
 */
package app.ui.items;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import checks.KotlinChecks;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    /**
     * The dialog is stored here rather than read from the onShow argument, so the styled dialog is
     * always the one this listener was built for.
     */
    public BottomSheetShowListener(BottomSheetDialog dialog, int kind) {
        super();

        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                BottomSheetDialog bottomSheetDialog = this.dialog;
                KotlinChecks.checkParameter("$dialog", bottomSheetDialog);
                MelodicViewExtensionsKt.styleDialogWindow(bottomSheetDialog);
                return;
            default:
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                KotlinChecks.checkParameter("$dialog", bottomSheetDialog2);
                MelodicViewExtensionsKt.styleDialogWindow(bottomSheetDialog2);
                return;
        }
    }
}
