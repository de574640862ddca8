/*
 * Handles a click inside ColorPlaybackControlsFragment by opening a screen from the fragment's
 * host activity through BaseFragmentNavigator. Action 0 opens the primary screen, and every other
 * action value opens the secondary one.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.fragments.base.BaseFragmentNavigator;
import com.obdafen.app.fragments.player.color.ColorPlaybackControlsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Set once at construction. Only 0 is told apart, so any nonzero value behaves the same.
     */
    public final int action;
    public final ColorPlaybackControlsFragment fragment;

    public ActivityClickListener(ColorPlaybackControlsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ColorPlaybackControlsFragment colorPlaybackControlsFragment = this.fragment;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a click that arrives after detach fails here before any navigation.
                FragmentActivity requireActivity = colorPlaybackControlsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                BaseFragmentNavigator.openPrimary(requireActivity);
                return;
            default:
                ColorPlaybackControlsFragment colorPlaybackControlsFragment2 = this.fragment;
                FragmentActivity requireActivity2 = colorPlaybackControlsFragment2.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                BaseFragmentNavigator.openSecondary(requireActivity2);
                return;
        }
    }
}
