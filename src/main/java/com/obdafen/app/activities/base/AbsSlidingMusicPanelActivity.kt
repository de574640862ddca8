package com.obdafen.app.activities.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.misc.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.service.MusicService
import playback.PlaybackRegistry
import ui.sheet.PlayerSheetCallback

/**
 * An activity with the main screen's frame: the screens' container, the player panel (a bottom
 * sheet holding the chosen now playing theme, peeking as the mini player) and the bottom tabs.
 */
abstract class AbsSlidingMusicPanelActivity : BaseActivity() {
    /** The frame's views. */
    class Binding(val root: CoordinatorLayout, val fragmentContainer: FrameLayout, val slidingPanel: FrameLayout, val navigationView: BottomNavigationView)

    lateinit var binding: Binding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    val argbEvaluator = ArgbEvaluator()
    var colorAnimator: ValueAnimator? = null
    var panelColor = 0
    /** Set while the expanded panel covers the tabs; the first drag puts the tabs on top again. */
    var raiseNavigationOnDrag = false
    /** Enabled while the panel is expanded: back collapses it. */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = collapsePanel()
    }

    private val navigationHeight get() = binding.navigationView.height.takeIf { it > 0 } ?: (80 * resources.displayMetrics.density).toInt()

    /** Builds the frame and shows it. */
    fun setUpPanel() {
        val root = CoordinatorLayout(this)
        // Fixed ids: after a recreate (theme or language change) the restored screens find their containers again.
        val content = FrameLayout(this).apply { id = R.id.fragment_container }
        val panel = FrameLayout(this).apply { id = R.id.sliding_panel }
        val navigation = BottomNavigationView(this).apply { labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED }
        root.addView(content, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.addView(panel, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { behavior = BottomSheetBehavior<FrameLayout>() })
        root.addView(navigation, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { gravity = Gravity.BOTTOM })
        binding = Binding(root, content, panel, navigation)
        setContentView(root)
        panelColor = MelodicViewExtensionsKt.getCardColor(this)
        panel.setBackgroundColor(panelColor)
        bottomSheetBehavior = BottomSheetBehavior.from(panel)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(PlayerSheetCallback(this))
    }

    /** A new queue shows the player at once, as on resume. */
    private val queueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = showPlayer()
    }

    override fun onStart() {
        super.onStart()
        ContextCompat.registerReceiver(this, queueReceiver, IntentFilter(MusicService.QUEUE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        unregisterReceiver(queueReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        showPlayer()
    }

    private fun showPlayer() {
        if (!::binding.isInitialized) return
        // The player of the chosen theme is made once there is something to play.
        if (PlaybackRegistry.queue().isNotEmpty() && supportFragmentManager.findFragmentById(binding.slidingPanel.id) == null) {
            supportFragmentManager.beginTransaction().replace(binding.slidingPanel.id, AppPreferences.nowPlayingScreen().newFragment()).commit()
            setBottomNavVisibility(binding.navigationView.isVisible, false, false)
        }
    }

    /** Shows or hides the tabs; the panel peeks above them, or hides too when asked or when nothing plays. */
    fun setBottomNavVisibility(visible: Boolean, animate: Boolean = false, hideBottomSheet: Boolean = PlaybackRegistry.queue().isEmpty()) {
        val navigation = binding.navigationView
        navigation.animate().cancel()
        if (animate && visible != navigation.isVisible) {
            navigation.alpha = if (visible) 0f else 1f
            navigation.isVisible = true
            navigation.animate().alpha(if (visible) 1f else 0f).withEndAction { navigation.isVisible = visible; navigation.alpha = 1f }.start()
        } else {
            navigation.isVisible = visible
        }
        val tabs = if (visible) navigationHeight else 0
        bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height) + tabs
        // The screens end above the tabs and, while something plays, the mini player: both lie over the frame's bottom.
        binding.fragmentContainer.updatePadding(bottom = if (PlaybackRegistry.queue().isEmpty()) tabs else bottomSheetBehavior.peekHeight)
        if (hideBottomSheet) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** Moves the tabs down out of the way as the panel opens (0 collapsed, 1 expanded). */
    fun setSlideProgress(progress: Float) {
        binding.navigationView.translationY = progress.coerceIn(0f, 1f) * navigationHeight
    }

    open fun onPanelExpanded() {
        binding.slidingPanel.bringToFront()
        raiseNavigationOnDrag = true
    }

    open fun onPanelCollapsed() {
        setSlideProgress(0f)
    }

    fun collapsePanel() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expandPanel() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The mini player was tapped: the panel opens, or closes when it is open. */
    fun onActionClick() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) collapsePanel() else expandPanel()
    }

    companion object {
        /** For Java callers; mask bit 2 keeps the change unanimated, bit 4 keeps the default sheet rule. */
        @JvmStatic
        fun setBottomNavVisibility(activity: AbsSlidingMusicPanelActivity, visible: Boolean, mask: Int) {
            activity.setBottomNavVisibility(visible, mask and 2 == 0, mask and 4 == 0 || PlaybackRegistry.queue().isEmpty())
        }
    }
}
