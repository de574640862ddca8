/*
 * Click handler for the player controls fragment that opens a navigator screen on the fragment's
 * activity, using showPrimary when type is 0 and showSecondary for every other type.
 */
package app.playerclick;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.fragments.base.BaseFragmentNavigator;
import com.obdafen.app.fragments.player.normal.PlayerPlaybackControlsFragment;

import checks.KotlinChecks;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final int type;
    public final PlayerPlaybackControlsFragment fragment;

    public PlayerControlsClickListener(PlayerPlaybackControlsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlayerPlaybackControlsFragment playerFragment = fragment;
        switch (type) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a click after detach fails here instead of navigating.
                FragmentActivity activityPri = playerFragment.requireActivity();
                KotlinChecks.checkExpressionValue("requireActivity(...)", activityPri);
                BaseFragmentNavigator.showPrimary(activityPri);
                return;
            default:
                FragmentActivity activitySec = playerFragment.requireActivity();
                KotlinChecks.checkExpressionValue("requireActivity(...)", activitySec);
                BaseFragmentNavigator.showSecondary(activitySec);
                return;
        }
    }
}
