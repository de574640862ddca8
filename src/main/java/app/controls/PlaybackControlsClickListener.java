/*
 * Turns a click on a playback-controls button into navigation from the hosting activity; each
 * listener holds its fragment and an action code, and the activity is looked up only when the
 * click happens.
 */
package app.controls;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.fragments.base.BaseFragmentNavigator;
import com.obdafen.app.fragments.player.fit.FitPlaybackControlsFragment;

/**
 * Click listener for the playback control buttons; {@code action} selects which one was clicked.
 */
public final class PlaybackControlsClickListener implements View.OnClickListener {
    public final int action;
    public final FitPlaybackControlsFragment fragment;

    public PlaybackControlsClickListener(FitPlaybackControlsFragment fitPlaybackControlsFragment, int action) {
        this.action = action;
        this.fragment = fitPlaybackControlsFragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 navigates down, and every other value, not only 1, falls through to navigating
        // back.
        switch (this.action) {
            case 0:
                FitPlaybackControlsFragment downControls = this.fragment;
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached, so a late click fails instead of navigating.
                FragmentActivity downActivity = downControls.requireActivity();
                BaseFragmentNavigator.navigateDown(downActivity);
                return;
            default:
                FitPlaybackControlsFragment backControls = this.fragment;
                FragmentActivity backActivity = backControls.requireActivity();
                BaseFragmentNavigator.navigateBack(backActivity);
                return;
        }
    }
}
