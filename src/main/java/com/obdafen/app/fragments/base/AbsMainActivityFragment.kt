/*
 * Base for the main activity's screens: it gives them the activity-scoped LibraryViewModel through
 * Koin and registers the fragment as a menu provider once its view exists.
 */
package com.obdafen.app.fragments.base

import android.os.Bundle
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.obdafen.app.activities.MainActivity
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** A screen of the main activity: its library view model and its toolbar menu while resumed. */
abstract class AbsMainActivityFragment(layout: Int) : Fragment(layout), MenuProvider {
    /**
     * activityViewModel scopes the view model to the activity, so every screen of MainActivity
     * gets the same instance.
     */
    private val libraryViewModel: LibraryViewModel by activityViewModel()

    /**
     * The cast throws when the fragment is hosted by any other activity.
     */
    fun mainActivity() = requireActivity() as MainActivity

    fun viewModel() = libraryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle at RESUMED, so the menu items show only while the fragment is
        // resumed and are removed when its view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
