/*
 * Click handler that sends the activity hosting a blur playback controls fragment to one of two
 * navigator destinations. The destination is chosen by an integer fixed when the listener is
 * built.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import checks.KotlinChecks;

import com.obdafen.app.fragments.base.BaseFragmentNavigator;
import com.obdafen.app.fragments.player.blur.BlurPlaybackControlsFragment;

public final class BlurPlaybackClickListener implements View.OnClickListener {
    // Selects which navigation the click triggers
    public final int action;
    public final BlurPlaybackControlsFragment fragment;

    public BlurPlaybackClickListener(BlurPlaybackControlsFragment fragment, int id) {
        this.action = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only 0 selects navigateToFirst; every other value, negatives included, falls through to
        // navigateToSecond.
        switch (this.action) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a click that arrives after detach fails here instead of navigating.
                FragmentActivity requireActivity = this.fragment.requireActivity();
                KotlinChecks.checkNotNullExpressionValue("requireActivity(...)", requireActivity);
                BaseFragmentNavigator.navigateToFirst(requireActivity);
                return;
            default:
                FragmentActivity requireActivity2 = this.fragment.requireActivity();
                KotlinChecks.checkNotNullExpressionValue("requireActivity(...)", requireActivity2);
                BaseFragmentNavigator.navigateToSecond(requireActivity2);
                return;
        }
    }
}
