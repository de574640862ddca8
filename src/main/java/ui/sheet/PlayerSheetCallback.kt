/*
 * Keeps the sliding music panel activity in step with its bottom sheet. Slide offsets drive the
 * panel progress and the navigation bar tint, and state changes switch back handling, the
 * keep-screen-on flag and the panel's expand and collapse hooks.
 */
package ui.sheet

import android.support.v4.media.logD
import android.view.View
import com.bumptech.glide.setKeepScreenOn
import com.bumptech.glide.setNavigationBarTint
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.obdafen.app.activities.base.AbsSlidingMusicPanelActivity
import com.obdafen.app.extensions.getSurfaceColor
import app.misc.AppPreferences
import playback.PlaybackRegistry

class PlayerSheetCallback(val activity: AbsSlidingMusicPanelActivity) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Cancels any running color animation so it cannot overwrite the tint set during the drag. The
     * offset is clamped to 0..1 because a hideable sheet reports negative offsets; 0 gives the
     * surface color and 1 the panel color.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.setSlideProgress(slideOffset)
        activity.colorAnimator?.cancel()
        val color = activity.argbEvaluator.evaluate(slideOffset.coerceIn(0f, 1f), activity.getSurfaceColor(), activity.panelColor) as Int
        activity.setNavigationBarTint(color)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val behaviour = activity.backPressedCallback
        when (newState) {
            STATE_HIDDEN -> {
                behaviour.isEnabled = false
                PlaybackRegistry.onSheetHidden()
            }

            STATE_EXPANDED -> {
                // Removing and re-adding the callback puts it on top of the dispatcher, so back
                // presses reach it first while the sheet is expanded.
                behaviour.remove()
                activity.onBackPressedDispatcher.addCallback(activity, behaviour)
                behaviour.isEnabled = true
                activity.setSlideProgress(1f)
                activity.onPanelExpanded()
                if (AppPreferences.preferences.getBoolean("screen_on_lyrics", false) && AppPreferences.isLyricsShown()) {
                    activity.setKeepScreenOn(true)
                }
            }

            STATE_COLLAPSED -> {
                behaviour.isEnabled = false
                activity.onPanelCollapsed()
                val preferences = AppPreferences.preferences
                // Keep-screen-on is released on collapse when the lyrics rule was active or when
                // keep_screen_on is off. With keep_screen_on on and the lyrics rule inactive, the
                // flag stays set.
                if ((preferences.getBoolean("screen_on_lyrics", false) && AppPreferences.isLyricsShown()) || !preferences.getBoolean(
                        "keep_screen_on",
                        false
                    )
                ) {
                    activity.setKeepScreenOn(false)
                }
            }

            STATE_DRAGGING, STATE_SETTLING -> {
                // Works once: the first drag or settle brings the navigation view to the front and
                // clears the flag.
                if (activity.raiseNavigationOnDrag) {
                    activity.binding.navigationView.bringToFront()
                    activity.raiseNavigationOnDrag = false
                }
            }

            else -> "Do a flip".logD(this)
        }
    }
}
