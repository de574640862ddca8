package com.obdafen.app.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import app.misc.AppPreferences
import com.obdafen.app.R
import com.obdafen.app.activities.base.AbsSlidingMusicPanelActivity
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.service.MusicService
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.DestinationGraph
import playback.PlaybackRegistry
import ui.NavigationListener

/**
 * The launcher. Until onboarding is done and the permissions are granted it hands over to
 * PermissionActivity; then it shows the library screens of the main graph with their bottom tabs
 * (the visible library categories) and the player panel, opened at once for extra expand_panel.
 */
class MainActivity : AbsSlidingMusicPanelActivity(), compat.DialogHost, ui.ContentHost {
    lateinit var navController: NavController
    val bottomNavigationView get() = binding.navigationView
    private val libraryViewModel: LibraryViewModel by viewModel()
    /** The playlist file picker the import sheet asks for; the picked file becomes a playlist. */
    private val importPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) libraryViewModel.importPlaylist(this, uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppPreferences.sharedPreferences.getBoolean("has_completed_onboarding", false) || !hasPermissions()) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
            return
        }
        // The playback service runs for the songs the screens open (PlaybackRegistry finds it).
        startService(Intent(this, MusicService::class.java))
        setUpPanel()
        // A recreated activity keeps its restored host, so the screen shown before (e.g. a settings screen) stays.
        val host = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? NavHostFragment ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, it).setPrimaryNavigationFragment(it).commitNow()
        }
        navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.main_graph)
        val tabs = visibleTabs()
        // The last tab opens again when remembered, else the first visible one.
        val lastTab = AppPreferences.sharedPreferences.getInt("last_used_tab", -1)
        val startTab = if (AppPreferences.sharedPreferences.getBoolean("remember_last_tab", true) && lastTab in tabs) lastTab else tabs.firstOrNull()
        if (startTab != null && savedInstanceState == null) graph.setStartDestination(startTab)
        navController.graph = graph
        showTabs(tabs)
        // A tab opens its screen over the start screen, keeping each tab's own back stack.
        bottomNavigationView.setOnItemSelectedListener { item ->
            val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(graph.startDestinationId, false, true).build()
            navController.navigate(item.itemId, null, options)
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ -> bottomNavigationView.menu.findItem(destination.id)?.isChecked = true }
        AppPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(savedTabsListener)
        navController.addOnDestinationChangedListener(NavigationListener(DestinationGraph(graph), 0, this))
        libraryViewModel.importPickerRequest.observe(this) { open ->
            if (open) importPicker.launch(PLAYLIST_TYPES).also { libraryViewModel.importPickerRequest.value = false }
        }
        if (intent.getBooleanExtra(EXPAND_PANEL, false) && PlaybackRegistry.queue().isNotEmpty()) {
            binding.root.post { expandPanel() }
        }
    }

    /** The library categories saved in settings (tabs shown, their order) make the bottom tabs anew before the user is back on them. */
    private val savedTabsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "library_categories") showTabs(visibleTabs())
    }

    /** The destination ids of the visible library categories, in their order. */
    private fun visibleTabs() = AppPreferences.categories().filter { it.visible }.map { it.category.id }

    /** The bottom tabs: one per destination id, in this order, titled by its destination's label. */
    private fun showTabs(tabs: List<Int>) = bottomNavigationView.menu.run {
        clear()
        tabs.forEachIndexed { order, id -> add(Menu.NONE, id, order, navController.graph.findNode(id)?.label ?: "") }
    }

    /** The queue opens from the player: the panel steps aside for it. */
    fun onQueueOpened() = collapsePanel()

    /** Back from the queue to the player it was opened from. */
    fun onQueueClosed() = expandPanel()

    companion object {
        /** Request code of the results this activity asks for. */
        const val REQUEST_CODE = 9002
        const val EXPAND_PANEL = "expand_panel"
        /** Mime types of m3u playlist files. */
        val PLAYLIST_TYPES = arrayOf("audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl", "application/vnd.apple.mpegurl")
    }
}
