/*
 * Runs a four-page onboarding pager with a row of progress dots, a skip button and a primary
 * button. onCreate styles the window, builds one dot per page into dotViews, registers the
 * page-change listener, picks the starting page and calls updateProgressDots. That method resizes
 * and recolors the dots, sets the button text and visibility, and ends in updateNavigationButtons.
 * onResume reruns the permission indicators and the button state.
 */
package com.obdafen.app.activities

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.OnboardingBackCallback
import app.ui.ViewHelpers
import app.ui.ViewHelpers.isAtLeastS
import com.bumptech.glide.SystemBarHelper
import com.obdafen.app.R
import com.obdafen.app.activities.base.BaseActivity
import databinding.ActivityPermissionBinding
import databinding.ItemPermissionListBinding
import app.misc.AppPreferences
import onboarding.OnboardingPageChangeListener
import ui.PermissionNextClickListener
import util.FloatMath

class PermissionActivity : BaseActivity() {

    lateinit var binding: ActivityPermissionBinding
    /**
     * Not assigned in onCreate, so updatePermissionIndicators does nothing until it is set.
     */
    lateinit var permissionBinding: ItemPermissionListBinding
    /**
     * Holds one dot per page, with the list index equal to the page index; onCreate fills it and
     * updateProgressDots restyles it.
     */
    val dotViews = ArrayList<View>()

    companion object {
        const val INITIAL_PAGE = 0
        /** Request code of the permission request of the audio row; RequestPermissionsAction uses it. */
        const val PERMISSION_REQUEST = 100
    }

    fun updatePermissionIndicators() {
        val bindings = if (this::permissionBinding.isInitialized) permissionBinding else return

        val tintPrimary = ColorStateList.valueOf(com.obdafen.app.extensions.getAccentColor(this))
        
        // Check marks are only ever shown and tinted with the accent color here; no branch hides
        // one again.
        if (hasPermissions()) {
            bindings.layoutNotification.checkImage.visibility = View.VISIBLE
            bindings.layoutNotification.checkImage.imageTintList = tintPrimary
        }
        
        if (Settings.System.canWrite(this)) {
            bindings.layoutSettings.checkImage.visibility = View.VISIBLE
            bindings.layoutSettings.checkImage.imageTintList = tintPrimary
        }
        
        // BLUETOOTH_CONNECT is a runtime permission only on Android 12 and later, so this check
        // never shows the mark below that version.
        if (isAtLeastS() && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            bindings.layoutBluetooth.checkImage.visibility = View.VISIBLE
            bindings.layoutBluetooth.checkImage.imageTintList = tintPrimary
        }

        bindings.layoutNotification.updateIndicator()
        bindings.layoutBluetooth.updateIndicator()
        bindings.layoutSettings.updateIndicator()
    }

    fun updateProgressDots(page: Int) {
        // The skip button is only shown on the first two pages.
        binding.skipButton.visibility = if (page <= 1) View.VISIBLE else View.GONE
        // Only page 3 gets the lets_go label; every other page shows onboarding_next.
        binding.primaryButton.setText(if (page == 2) R.string.onboarding_next else if (page == 3) R.string.lets_go else R.string.onboarding_next)
        FloatMath.styleButton(binding.primaryButton)

        val density = resources.displayMetrics.density
        val activeColor = com.obdafen.app.extensions.getAccentColor(this)
        // Inactive dots use the primary text color with alpha 63 of 255, about 25% opacity.
        val inactiveColor = ColorUtils.setAlphaComponent(
            com.obdafen.app.extensions.getTextColorPrimary(this),
            63
        )

        dotViews.forEachIndexed { index, dot ->
            val isActive = index == page
            // The active dot is stretched into a pill: at density 2.0 it is 56 px wide against 16
            // px for the others, and all dots are 16 px tall.
            val width = if (isActive) (28 * density).toInt() else (8 * density).toInt()
            val height = (8 * density).toInt()
            // The cast relies on the LinearLayout.LayoutParams created in onCreate, and assigning
            // them back makes the view lay out again.
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            lp.width = width
            lp.height = height
            dot.layoutParams = lp
            (dot.background as? GradientDrawable)?.setColor(if (isActive) activeColor else inactiveColor)
        }

        updateNavigationButtons()
    }

    fun updateNavigationButtons() {
        val current = binding.pager.currentItem
        // On the last page the primary button stays disabled and dimmed to 45% alpha until
        // hasPermissions returns true.
        if (current == 3) {
            binding.primaryButton.isEnabled = hasPermissions()
            binding.primaryButton.alpha = if (hasPermissions()) 1f else 0.45f
        } else {
            binding.primaryButton.isEnabled = true
            binding.primaryButton.alpha = 1f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a language switch recreated onboarding, its skeleton covers the new page until
        // handlePendingLanguageSwitch fades it out.
        if (AppPreferences.prefs.getBoolean("language_switch_pending", false)) ViewHelpers.showLanguageSwitchSkeleton(this, false)
        ViewHelpers.handlePendingLanguageSwitch(this, 0)

        val bgColor = com.obdafen.app.extensions.getSurfaceColor(this)
        binding.root.setBackgroundColor(bgColor)
        window.statusBarColor = bgColor
        SystemBarHelper.applySystemBarColor(this, bgColor)
        SystemBarHelper.applySystemBarAppearance(this)

        FloatMath.styleButton(binding.primaryButton)
        binding.skipButton.setTextColor(com.obdafen.app.extensions.getTextColorSecondary(this))

        binding.pager.adapter = OnboardingPagesAdapter(this)
        binding.pager.offscreenPageLimit = 1

        binding.dotsRow.removeAllViews()
        dotViews.clear()
        val density = resources.displayMetrics.density
        val inactiveColor = ColorUtils.setAlphaComponent(
            com.obdafen.app.extensions.getTextColorPrimary(this),
            63
        )
        // Creates four dots for pages 0 to 3, each 8 dp square with 4 dp margins on both sides and
        // a 4 dp corner radius, so each draws as a circle.
        for (index in 0 until 4) {
            val dot = View(this)
            val lp = LinearLayout.LayoutParams((8 * density).toInt(), (8 * density).toInt()).apply {
                marginStart = (4 * density).toInt()
                marginEnd = (4 * density).toInt()
            }
            dot.layoutParams = lp
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 4 * density
                setColor(inactiveColor)
            }
            dotViews.add(dot)
            binding.dotsRow.addView(dot)
        }
        binding.pager.registerOnPageChangeCallback(OnboardingPageChangeListener(this))
        val prefs = AppPreferences.prefs

        // A saved resume page takes precedence and is consumed once.
        val resumePage = prefs.getInt("onboarding_resume_page", -1)
        // Values outside 0..3, including the default -1, fall through: a returning user who lacks
        // permissions starts on page 3 and anyone else starts on page 0.
        // LanguageOptionClickCallback writes 2 before it switches language, so the recreated
        // activity lands back on page 2.
        val targetPage = if (resumePage in 0..3) {
            val page = prefs.getInt("onboarding_resume_page", -1)
            prefs.edit { putInt("onboarding_resume_page", -1) }
            page
        } else {
            if (prefs.getBoolean("has_completed_onboarding", false)) {
                 if (!hasPermissions()) 3 else 0
            } else {
                0
            }
        }
        // Jumps without animation, then syncs the dots and buttons for that page directly.
        binding.pager.setCurrentItem(targetPage, false)
        updateProgressDots(targetPage)

        // Both buttons share one listener class, told apart by the second argument: 0 for skip and
        // 1 for the primary button.
        binding.skipButton.setOnClickListener(PermissionNextClickListener(this, 0))
        binding.primaryButton.setOnClickListener(PermissionNextClickListener(this, 1))

        onBackPressedDispatcher.addCallback(OnboardingBackCallback(3, this, true))
    }

    override fun onResume() {
        super.onResume()
        // Permissions and the write-settings grant can change in system screens while this
        // activity is paused, so the indicators and the button state are recomputed on return.
        updatePermissionIndicators()
        updateNavigationButtons()
    }
}
