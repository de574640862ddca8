/*
 * Settings screen that hosts a nested navigation graph under one shared toolbar, and saves a newly
 * picked accent color. onViewCreated binds the view, paints each layer with the surface color,
 * sizes and wires the toolbar, and registers the destination listener before setting the first
 * title. The binding exists only between onViewCreated and onDestroyView, so applyTitle must be
 * called inside that window. When a color arrives, invoke stores it synchronously and then
 * recreates the activity.
 */
package com.obdafen.app.fragments.settings

import android.os.Build
import com.obdafen.app.views.TopAppBarLayout
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DispatchRunnable
import androidx.navigation.fragment.NavHostFragment
import app.ui.bindings.MelodicOptionsBinding
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R
import com.obdafen.app.extensions.getAccentColor
import com.obdafen.app.extensions.getSurfaceColor
import com.obdafen.app.extensions.tintTextRecursive
import listeners.ColorSelectedListener
import prefs.getSharedPreferences
import app.tasks.ShortcutUpdater
import ui.NavigationListener

class SettingsFragment : Fragment(R.layout.fragment_settings), ColorSelectedListener {

    /**
     * Non-null only while the view exists; any !! access after onDestroyView throws.
     */
    private var binding: MelodicOptionsBinding? = null

    /**
     * The title goes to the wrapping TopAppBarLayout, and the posted runnable runs later on the UI
     * thread's message queue.
     */
    fun applyTitle(toolbar: MaterialToolbar, title: String) {
        (binding!!.hintView as TopAppBarLayout).setTitle(title)
        (binding!!.hintView as TopAppBarLayout).setTitleTextSize(22F)
        toolbar.post(DispatchRunnable(this, 16, toolbar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MelodicOptionsBinding.bind(view)
        // Apply the surface color to every layer of the screen
        view.setBackgroundColor(requireContext().getSurfaceColor())
        (binding!!.hintView as TopAppBarLayout).setBackgroundColor(requireContext().getSurfaceColor())
        (binding!!.hintView as TopAppBarLayout).toolbar.setBackgroundColor(requireContext().getSurfaceColor())
        binding!!.titleView.setBackgroundColor(requireContext().getSurfaceColor())
        view.tintTextRecursive()

        // The cast throws if contentFrame holds anything other than a NavHostFragment; the child
        // manager is used because the host is nested in this fragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.contentFrame) as NavHostFragment
        val navController = navHostFragment.navController

        val toolbar = (binding!!.hintView as TopAppBarLayout).toolbar
        // Match the toolbar height to the theme's action bar size
        val actionBarHeight = run {
            val tv = TypedValue()
            requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            // Converts the theme dimension to pixels, e.g. 56dp at density 2.0 gives 112 px.
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        toolbar.minimumHeight = actionBarHeight
        // Reassigning the params is what makes the view lay itself out again.
        toolbar.layoutParams = toolbar.layoutParams.apply { height = actionBarHeight }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.navigationIcon?.setTint(requireContext().getAccentColor())
        toolbar.isTitleCentered = false
        toolbar.setTitleTextAppearance(requireContext(), R.style.TextAppearance_Melodic_ScreenTitle)

        // Goes through the dispatcher so registered back callbacks run before the default
        // behavior.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // NavigationListener mode 1 gives each settings destination its title.
        navController.addOnDestinationChangedListener(NavigationListener(this, 1, toolbar))
        applyTitle(toolbar, getString(R.string.action_settings))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the old view
        // hierarchy.
        binding = null
    }

    override fun invoke(dialog: Nothing?, color: Int) {
        val editor = requireContext().getSharedPreferences().edit()
        editor.putInt("accent_color", color)
        // commit writes synchronously, so the values are saved before recreate() below runs.
        editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).commit()

        // Shortcut updates only run on API 25 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUpdater(requireContext(), 5).update()
        }

        // When the fragment is detached, activity is null and nothing is recreated, but the color
        // is already saved.
        activity?.recreate()
    }

}
