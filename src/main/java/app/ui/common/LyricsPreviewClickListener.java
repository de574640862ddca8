/*
 * Handles the lyrics preview bottom sheet's buttons by action code. Code 0 dismisses the sheet and
 * then pops the hosting activity's navigation back to its root, and any other code only dismisses.
 */
package app.ui.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.dialogs.LyricsPreviewBottomSheet;
import com.obdafen.app.fragments.base.BaseFragmentNavigator;

public final class LyricsPreviewClickListener implements View.OnClickListener {

    public final LyricsPreviewBottomSheet sheet;
    public final int action;

    public LyricsPreviewClickListener(final LyricsPreviewBottomSheet lyricsPreviewBottomSheet, final int action) {
        this.action = action;
        this.sheet = lyricsPreviewBottomSheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final LyricsPreviewBottomSheet previewSheet = this.sheet;
                previewSheet.dismissAllowingStateLoss();
                // The activity is read after the dismiss call. When getActivity returns null, the
                // navigation step is skipped and only the dismissal takes effect.
                final FragmentActivity activity = previewSheet.getActivity();
                if (activity != null) {
                    BaseFragmentNavigator.popToRoot(activity);
                    return;
                }
                break;
            }
            default: {
                final LyricsPreviewBottomSheet previewSheet = this.sheet;
                checks.KotlinChecks.checkNotNullParameter("this$0", previewSheet);
                previewSheet.dismissAllowingStateLoss();
            }
        }
    }
}
