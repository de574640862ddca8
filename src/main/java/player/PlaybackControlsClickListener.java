/*
 * Handles clicks on the flat playback controls by passing the fragment's host activity to one of
 * two BaseFragmentNavigator methods, with the mode fixed at construction choosing which.
 */
package player;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.fragments.player.flat.FlatPlaybackControlsFragment;

import com.obdafen.app.fragments.base.BaseFragmentNavigator;

import checks.KotlinChecks;

public final class PlaybackControlsClickListener implements View.OnClickListener {
    public final int mode;
    public final FlatPlaybackControlsFragment fragment;

    public PlaybackControlsClickListener(FlatPlaybackControlsFragment flatPlaybackControlsFragment, int i) {
        this.mode = i;
        this.fragment = flatPlaybackControlsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        FlatPlaybackControlsFragment flatPlaybackControlsFragment = this.fragment;
        // Mode 0 calls openPrimaryDetail; any other value, not only 1, calls openSecondaryDetail.
        switch (i) {
            case 0:
                // requireActivity throws if the fragment is not attached, so a click after
                // detaching fails here instead of navigating.
                FragmentActivity requireActivity = flatPlaybackControlsFragment.requireActivity();
                KotlinChecks.checkExpressionValue("requireActivity(...)", requireActivity);
                BaseFragmentNavigator.openPrimaryDetail(requireActivity);
                return;
            default:
                FragmentActivity requireActivity2 = flatPlaybackControlsFragment.requireActivity();
                KotlinChecks.checkExpressionValue("requireActivity(...)", requireActivity2);
                BaseFragmentNavigator.openSecondaryDetail(requireActivity2);
                return;
        }
    }
}
