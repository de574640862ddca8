/*
 * Shows the settings hub: ten rows that open settings screens through navigation actions, grouped
 * under three section headers, plus a search field over a fixed catalog of entries. onCreateView
 * inflates the binding that every other method reads, and onDestroyView drops it, so the binding
 * can only be used between those two calls. onViewCreated wires the row clicks, the colors and a
 * text watcher. Each edit runs filterSettings, which either restores the hub or hides it and fills
 * a results container with one SettingListItemView per matching entry. Tapping a result passes
 * this fragment to that entry's destination so it can navigate.
 */
package com.obdafen.app.fragments.settings

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.support.v4.media.AppHelpers
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.bumptech.glide.AppUtils
import com.obdafen.app.R
import com.obdafen.app.extensions.applyBottomClearance
import com.obdafen.app.extensions.drawAboveSystemBarsWithPadding
import com.obdafen.app.views.SettingListItemView

import app.ui.bindings.FragmentMainSettingsBinding
import lazy.LazyProvider
import lazy.LazyValue
import util.themeColors

/**
 * Main settings hub with a search field and filtered results.
 */
class MainSettingsFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below, including those
     * inside the text watcher and animation callbacks, relies on that window.
     */
    @JvmField var binding: FragmentMainSettingsBinding? = null
    /**
     * Search index built from resource ids only. Each entry gives three string resources, an icon,
     * a SettingsSearchDestination and optionally more string resources, and several entries pass 0
     * as the second string. The first ten entries match the ten hub rows; the rest name individual
     * preferences and reuse the same destinations. Strings are resolved later, when filterSettings
     * passes the context and query to searchItems.
     */
    @JvmField val searchCatalog = LazyValue {
        listOf(
            AppUtils.searchEntry(R.string.general_settings_title, R.string.general_settings_summary, R.string.general_settings_title, R.drawable.ic_palette, SettingsSearchDestination.Theme),
            AppUtils.searchEntry(R.string.player_settings_title, R.string.now_playing_summary, R.string.player_settings_title, R.drawable.ic_play_circle_filled, SettingsSearchDestination.NowPlaying, R.string.now_playing),
            AppUtils.searchEntry(R.string.personalize, R.string.personalize_settings_summary, R.string.personalize, R.drawable.ic_hdr_strong, SettingsSearchDestination.Personalize),
            AppUtils.searchEntry(R.string.pref_header_images, R.string.image_settings_summary, R.string.pref_header_images, R.drawable.ic_image, SettingsSearchDestination.Images),
            AppUtils.searchEntry(R.string.language_settings_title, R.string.language_settings_summary, R.string.language_settings_title, R.drawable.ic_language, SettingsSearchDestination.Language),
            AppUtils.searchEntry(R.string.pref_header_audio, R.string.audio_settings_summary, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.notification, R.string.notification_settings_summary, R.string.notification, R.drawable.ic_notifications_active, SettingsSearchDestination.Notification),
            AppUtils.searchEntry(R.string.others, R.string.other_settings_summary, R.string.others, R.drawable.ic_testing, SettingsSearchDestination.Other),
            AppUtils.searchEntry(R.string.backup_restore_title, R.string.backup_restore_settings_summary, R.string.backup_restore_title, R.drawable.ic_restore, SettingsSearchDestination.Backup, R.string.backup_title, R.string.restore),
            AppUtils.searchEntry(R.string.action_about, R.string.about_settings_summary, R.string.action_about, R.drawable.ic_info_outline, SettingsSearchDestination.About),
            AppUtils.searchEntry(R.string.settings_theme_section_title, R.string.settings_theme_section_hint, R.string.general_settings_title, R.drawable.ic_palette_outline, SettingsSearchDestination.Theme, R.string.settings_theme_system, R.string.settings_theme_dark, R.string.settings_theme_light),
            AppUtils.searchEntry(R.string.black_theme_name, R.string.black_theme_summary, R.string.general_settings_title, R.drawable.ic_settings_brightness, SettingsSearchDestination.Theme),
            AppUtils.searchEntry(R.string.settings_colors_section_title, R.string.settings_colors_section_hint, R.string.general_settings_title, R.drawable.ic_colorize, SettingsSearchDestination.Theme, R.string.settings_color_custom, R.string.palette_lime, R.string.palette_ocean, R.string.palette_orange),
            AppUtils.searchEntry(R.string.pref_title_colored_app, R.string.pref_summary_colored_app, R.string.general_settings_title, R.drawable.ic_palette, SettingsSearchDestination.Theme, R.string.settings_adaptive_section_title),
            AppUtils.searchEntry(R.string.pref_title_suggestions, R.string.pref_summary_suggestions, R.string.personalize, R.drawable.ic_star, SettingsSearchDestination.Personalize, R.string.home),
            AppUtils.searchEntry(R.string.pref_title_pause_history, R.string.pref_summary_pause_history, R.string.personalize, R.drawable.ic_history, SettingsSearchDestination.Personalize, R.string.home),
            AppUtils.searchEntry(R.string.library_categories, R.string.pref_summary_library_categories, R.string.personalize, R.drawable.ic_library_music, SettingsSearchDestination.Personalize, R.string.pref_header_library),
            AppUtils.searchEntry(R.string.pref_title_remember_tab, R.string.pref_summary_remember_tab, R.string.personalize, R.drawable.ic_dashboard, SettingsSearchDestination.Personalize, R.string.pref_header_library),
            AppUtils.searchEntry(R.string.pref_title_tab_text_mode, R.string.pref_summary_tab_text_mode, R.string.personalize, R.drawable.ic_tune, SettingsSearchDestination.Personalize, R.string.pref_header_library),
            AppUtils.searchEntry(R.string.pref_title_appbar_mode, R.string.pref_summary_appbar_mode, R.string.personalize, R.drawable.ic_view_carousel, SettingsSearchDestination.Personalize, R.string.pref_header_display),
            AppUtils.searchEntry(R.string.pref_title_toggle_full_screen, R.string.pref_summary_toggle_full_screen, R.string.personalize, R.drawable.ic_fullscreen, SettingsSearchDestination.Personalize, R.string.pref_header_display),
            AppUtils.searchEntry(R.string.pref_title_album_art_on_lockscreen, R.string.pref_summary_album_art_on_lockscreen, R.string.personalize, R.drawable.ic_image, SettingsSearchDestination.Personalize, R.string.pref_header_lockscreen),
            AppUtils.searchEntry(R.string.pref_title_blurred_album_art, R.string.pref_summary_blurred_album_art, R.string.personalize, R.drawable.ic_blur_on, SettingsSearchDestination.Personalize, R.string.pref_header_lockscreen),
            AppUtils.searchEntry(R.string.pref_title_lock_screen, R.string.pref_summary_lock_screen, R.string.personalize, R.drawable.ic_phonelink_ring, SettingsSearchDestination.Personalize, R.string.pref_header_lockscreen),
            AppUtils.searchEntry(R.string.pref_title_ignore_media_store_artwork, R.string.pref_summary_ignore_media_store_artwork, R.string.pref_header_images, R.drawable.ic_image, SettingsSearchDestination.Images, R.string.pref_header_images_artwork),
            AppUtils.searchEntry(R.string.pref_title_hide_song_images, R.string.pref_summary_hide_song_images, R.string.pref_header_images, R.drawable.ic_music_note_off, SettingsSearchDestination.Images, R.string.pref_header_images_artwork),
            AppUtils.searchEntry(R.string.pref_title_now_playing_screen_appearance, 0, R.string.player_settings_title, R.drawable.ic_play_circle_filled, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.drive_mode, R.string.pref_summary_drive_mode, R.string.player_settings_title, R.drawable.ic_car, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_extra_song_info, R.string.pref_summary_extra_song_info, R.string.player_settings_title, R.drawable.ic_info_outline, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_lyrics_type, 0, R.string.player_settings_title, R.drawable.ic_lyrics, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_lyrics_screen_on, R.string.pref_keep_screen_on_summary, R.string.player_settings_title, R.drawable.ic_settings_brightness, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_circle_button, 0, R.string.player_settings_title, R.drawable.ic_play_circle, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_swipe_anywhere_now_playing, R.string.pref_summary_swipe_anywhere_now_playing, R.string.player_settings_title, R.drawable.ic_skip_next, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_album_cover_style, 0, R.string.player_settings_title, R.drawable.ic_album, SettingsSearchDestination.NowPlaying, R.string.pref_header_album),
            AppUtils.searchEntry(R.string.pref_title_album_cover_transform, 0, R.string.player_settings_title, R.drawable.ic_redo, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_toggle_carousel_effect, R.string.pref_summary_carousel_effect, R.string.player_settings_title, R.drawable.ic_view_carousel, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_swipe_to_dismiss, R.string.pref_summary_swipe_to_dismiss, R.string.player_settings_title, R.drawable.ic_keyboard_arrow_down, SettingsSearchDestination.NowPlaying, R.string.pref_header_controls),
            AppUtils.searchEntry(R.string.pref_title_extra_controls, R.string.pref_summary_extra_controls, R.string.player_settings_title, R.drawable.ic_tune, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_toggle_volume, R.string.pref_summary_toggle_volume, R.string.player_settings_title, R.drawable.ic_volume_up, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_expand_now_playing_panel, R.string.pref_summary_expand_now_playing_panel, R.string.player_settings_title, R.drawable.ic_expand_less, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_blur_amount_title, R.string.pref_blur_amount_summary, R.string.player_settings_title, R.drawable.ic_blur_on, SettingsSearchDestination.NowPlaying),
            AppUtils.searchEntry(R.string.pref_title_audio_fade, R.string.pref_summary_audio_fade, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_manage_audio_focus, R.string.pref_summary_manage_audio_focus, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_cross_fade, R.string.pref_summary_cross_fade, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_gapless_playback, R.string.pref_summary_gapless_playback, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.equalizer, 0, R.string.pref_header_audio, R.drawable.ic_equalizer, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_toggle_toggle_headset, R.string.pref_summary_toggle_headset, R.string.pref_header_audio, R.drawable.ic_play_arrow, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_bluetooth_playback, R.string.pref_summary_bluetooth_playback, R.string.pref_header_audio, R.drawable.ic_volume_up, SettingsSearchDestination.Audio),
            AppUtils.searchEntry(R.string.pref_title_classic_notification, R.string.pref_summary_classic_notification, R.string.notification, R.drawable.ic_notification_classic, SettingsSearchDestination.Notification),
            AppUtils.searchEntry(R.string.pref_title_colored_notification, R.string.pref_summary_colored_notification, R.string.notification, R.drawable.ic_notifications_active, SettingsSearchDestination.Notification),
            AppUtils.searchEntry(R.string.pref_header_blacklist, R.string.pref_summary_blacklist, R.string.others, R.drawable.ic_music_note_off, SettingsSearchDestination.Other),
            AppUtils.searchEntry(R.string.pref_title_whitelist, R.string.pref_summary_whitelist, R.string.others, R.drawable.ic_library_add, SettingsSearchDestination.Other),
            AppUtils.searchEntry(R.string.pref_title_last_added_interval, 0, R.string.others, R.drawable.ic_playlist_add, SettingsSearchDestination.Other, R.string.pref_header_playlists),
            AppUtils.searchEntry(R.string.pref_filter_song_title, R.string.pref_filter_song_summary, R.string.others, R.drawable.ic_filter_song, SettingsSearchDestination.Other, R.string.pref_header_behavior),
            AppUtils.searchEntry(R.string.pref_keep_pause_on_zero_volume_title, R.string.pref_keep_pause_on_zero_volume_summary, R.string.others, R.drawable.ic_pause, SettingsSearchDestination.Other),
            AppUtils.searchEntry(R.string.pref_keep_screen_on_title, R.string.pref_keep_screen_on_summary, R.string.others, R.drawable.ic_settings_brightness, SettingsSearchDestination.Other),
            AppUtils.searchEntry(R.string.language_settings_title, R.string.language_settings_summary, R.string.language_settings_title, R.drawable.ic_language, SettingsSearchDestination.Language),
            AppUtils.searchEntry(R.string.pref_language_name, 0, R.string.language_settings_title, R.drawable.ic_language, SettingsSearchDestination.Language),
        )
    }
    /**
     * Hub rows hidden while a query is shown and restored when it is cleared. The list is read from
     * the current view on each filter, so binding must be set by then.
     */
    @JvmField val allSettingItems = LazyProvider {
        // Order here does not matter, because filterSettings gives every row the same visibility.
        listOf(
            binding!!.generalSettings,
            binding!!.nowPlayingSettings,
            binding!!.personalizeSettings,
            binding!!.imageSettings,
            binding!!.languageSettings,
            binding!!.audioSettings,
            binding!!.notificationSettings,
            binding!!.otherSettings,
            binding!!.backupRestoreSettings,
            binding!!.aboutSettings
        )
    }
    /**
     * These three section headers are hidden and shown together with the hub rows; onViewCreated
     * also tints the same three views.
     */
    @JvmField val hubSections = LazyProvider { listOf(binding!!.sectionAppearance, binding!!.sectionPlayback, binding!!.sectionSystem) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMainSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance stays on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All ten hub rows share onClick below, which maps each view id to a navigation action.
        binding!!.generalSettings.setOnClickListener(this)
        binding!!.audioSettings.setOnClickListener(this)
        binding!!.nowPlayingSettings.setOnClickListener(this)
        binding!!.personalizeSettings.setOnClickListener(this)
        binding!!.imageSettings.setOnClickListener(this)
        binding!!.languageSettings.setOnClickListener(this)
        binding!!.notificationSettings.setOnClickListener(this)
        binding!!.otherSettings.setOnClickListener(this)
        binding!!.aboutSettings.setOnClickListener(this)
        binding!!.backupRestoreSettings.setOnClickListener(this)
        // Factory reset has its own listener and does not go through onClick.
        binding!!.factoryResetSettings.setOnClickListener(FactoryResetClickListener(this@MainSettingsFragment))

        binding!!.container.drawAboveSystemBarsWithPadding()
        applyBottomClearance(binding!!.scrollView)

        // Colors come from the current theme: background for the root, the secondary color for the
        // three section headers, and the muted color for the no-results text.
        val theme = requireContext().themeColors()
        binding!!.root.setBackgroundColor(theme.backgroundColor)
        AppHelpers.tintTextInputLayout(binding!!.searchLayout)
        val secondary = theme.secondaryColor
        binding!!.sectionAppearance.setTextColor(secondary)
        binding!!.sectionPlayback.setTextColor(secondary)
        binding!!.sectionSystem.setTextColor(secondary)
        binding!!.searchEmptyText.setTextColor(theme.mutedTextColor)

        // The watcher fires on every edit, so filtering reruns on each keystroke; only
        // afterTextChanged does any work.
        binding!!.settingsSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Clears any error shown on the field before the new text is filtered.
                binding!!.settingsSearchView.error = null
                // A null Editable becomes an empty string, which filterSettings treats as no
                // query, so the hub is restored.
                filterSettings(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Switches the screen between hub mode and results mode for one query. Whitespace-only input
     * counts as empty: "   " trims to "", so hasQuery is false. By contrast, " eq " becomes "eq",
     * which is searched and is also the text passed to the breadcrumbs and the empty message.
     */
    private fun filterSettings(query: String) {
        val trimmed = query.trim()
        val hasQuery = trimmed.isNotEmpty()
        // Hidden up front on every call, so a message from the previous query does not stay on
        // screen while the results container animates out.
        binding!!.searchEmptyText.isVisible = false
        // Shared visibility switch: the results container follows hasQuery, and every hub row and
        // section header takes the opposite value.
        val finishFade: () -> Unit = {
            binding!!.searchResultsContainer.isVisible = hasQuery
            allSettingItems.value.forEach { setting -> setting.isVisible = !hasQuery }
            hubSections.value.forEach { section -> section.isVisible = !hasQuery }
        }
        // Clearing the query restores the hub at once, before any animation; the old result rows
        // are removed only in the block passed to hideAnimated.
        if (!hasQuery) {
            finishFade()
            binding!!.searchResultsContainer.hideAnimated { binding!!.searchResultsContainer.removeAllViews() }
            return
        }
        // With a query, the hub is swapped out only inside this block. The rows are then rebuilt
        // from scratch each time, so nothing from the previous query survives.
        binding!!.searchResultsContainer.hideAnimated {
            finishFade()
            binding!!.searchResultsContainer.removeAllViews()
            // Rows are added in the order searchItems returns them.
            // One row per title and destination: the catalog lists the language entry twice.
            searchCatalog.value.searchItems(requireContext(), trimmed).distinctBy { it.titleResId to it.destination }.forEach { item ->
                val settingView = SettingListItemView(requireContext()).apply {
                    // The title and the breadcrumb strings are resolved here with getString; the
                    // icon is passed on as a resource id.
                    titleText = getString(item.titleResId)
                    iconResId = item.iconResId
                    // The trimmed query goes with the section name, not the raw field text.
                    // "subtitle  ›  section"; entries with no subtitle (0) show the section alone.
                    setBreadcrumb((if (item.subtitleResId != 0) getString(item.subtitleResId) + "  \u203a  " else "") + getString(item.sectionResId), trimmed)
                    // The accessibility description comes from its own resource, separate from the
                    // visible title.
                    contentDescription = getString(item.accessibilityResId)
                    // Each row's lambda captures its own item, so a click navigates to that
                    // entry's destination rather than the last one built.
                    setOnClickListener {
                        item.destination.navigate(this@MainSettingsFragment)
                    }
                }
                // Rows fill the container's width and size to their own height.
                binding!!.searchResultsContainer.addView(settingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            // Emptiness is judged from the child count after searchItems and distinctBy have run
            // and the rows have been added. With zero rows, the message shows instead, and the
            // container that finishFade made visible is hidden again.
            val empty = binding!!.searchResultsContainer.childCount == 0
            binding!!.searchEmptyText.isVisible = empty
            // The empty message is formatted from settings_search_empty with the trimmed query as
            // its argument.
            if (empty) binding!!.searchEmptyText.text = getString(R.string.settings_search_empty, trimmed)
            binding!!.searchResultsContainer.isVisible = !empty
        }
    }

    /**
     * Maps the clicked hub row's id to a navigation action; any id not listed falls back to the
     * theme settings action, the same one generalSettings uses. The three nulls mean no arguments,
     * no navigation options and no navigator extras.
     */
    override fun onClick(view: View) {
        // findNavController walks up from this fragment to the NavHostFragment that hosts it.
        NavHostFragment.findNavController(this).navigate(when (view.id) {
            R.id.imageSettings -> R.id.action_mainSettingsFragment_to_imageSettingFragment
            R.id.generalSettings -> R.id.action_mainSettingsFragment_to_themeSettingsFragment
            R.id.nowPlayingSettings -> R.id.action_mainSettingsFragment_to_nowPlayingSettingsFragment
            R.id.notificationSettings -> R.id.action_mainSettingsFragment_to_notificationSettingsFragment
            R.id.audioSettings -> R.id.action_mainSettingsFragment_to_audioSettings
            R.id.aboutSettings -> R.id.action_mainSettingsFragment_to_aboutActivity
            R.id.otherSettings -> R.id.action_mainSettingsFragment_to_otherSettingsFragment
            R.id.personalizeSettings -> R.id.action_mainSettingsFragment_to_personalizeSettingsFragment
            R.id.backup_restore_settings -> R.id.action_mainSettingsFragment_to_backupFragment
            R.id.languageSettings -> R.id.action_mainSettingsFragment_to_languageSettingsFragment
            else -> R.id.action_mainSettingsFragment_to_themeSettingsFragment
        }, null, null, null)
    }
}
