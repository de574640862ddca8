/*
 * onViewCreated binds views by id into a PlayerControlsBinding and, when the layout has a player
 * bar, a PlayerBarBinding, then wires both sets of buttons and sliders to the service and player
 * in PlaybackRegistry. Display updates run the other way. The service callbacks refresh the song
 * and the play icon, and a runnable started in onStart and removed in onStop moves the sliders and
 * times once a second. Both bindings are nulled in onDestroyView, so every update method reaches
 * them through null-safe calls.
 */
package com.obdafen.app.fragments.player

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.tooltip.LongClickToastListener
import app.ui.bindings.PlayerBarBinding
import app.ui.bindings.PlayerControlsBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.slider.Slider
import com.obdafen.app.R
import com.obdafen.app.activities.DriveModeActivity
import com.obdafen.app.activities.ShareInstagramStory
import com.obdafen.app.activities.base.AbsSlidingMusicPanelActivity
import com.obdafen.app.dialogs.PlaybackSpeedDialog
import com.obdafen.app.dialogs.SleepTimerDialog
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.fragments.base.AbsMusicServiceFragment
import com.obdafen.app.fragments.base.BaseFragmentNavigator
import com.obdafen.app.util.TextFormatter
import playback.PlaybackRegistry

/**
 * The player controls of every now-playing theme (fragment_player_controls): the bar that the
 * collapsed panel shows (PlayerBarBinding), the player menu and the expanded controls
 * (PlayerControlsBinding). They show the current song and act on MusicService; the song title
 * and the artist open the two detail screens through the listener the theme gives for action 0
 * (primary) and 1 (secondary). A layout without the bar (the lock screen's) gets the controls alone.
 */
open class AbsPlayerControlsFragment(layout: Int = R.layout.fragment_player_controls) : AbsMusicServiceFragment(layout) {
    /** The click listener of this screen for the action (0 primary, else secondary detail). */
    open fun detailListener(action: Int) = View.OnClickListener {
        if (action == 0) BaseFragmentNavigator.openPrimary(requireActivity()) else BaseFragmentNavigator.openSecondary(requireActivity())
    }

    /**
     * controls and bar live only while the view exists; bar stays null for a layout without
     * R.id.playerBar.
     */
    var controls: PlayerControlsBinding? = null
    var bar: PlayerBarBinding? = null
    /**
     * Each run reposts itself on the view, so the loop ends once the callbacks are removed or the
     * view is gone.
     */
    private val progressUpdate = object : Runnable {
        override fun run() {
            updateProgress()
            view?.postDelayed(this, 1000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controls are bound without a check, so every layout used here must carry these ids;
        // only the bar is optional.
        val c = PlayerControlsBinding(view.findViewById(R.id.playerControls), view.findViewById(R.id.nextButton),
            view.findViewById(R.id.playPauseButton), view.findViewById(R.id.previousButton), view.findViewById(R.id.progressSlider),
            view.findViewById(R.id.shuffleButton), view.findViewById(R.id.repeatButton), view.findViewById(R.id.playerTitle),
            view.findViewById(R.id.currentTime), view.findViewById(R.id.duration), 0)
        val b = view.findViewById<ConstraintLayout>(R.id.playerBar)?.let {
            PlayerBarBinding(it, view.findViewById(R.id.barNext), view.findViewById(R.id.barPlay),
                view.findViewById(R.id.barPrevious), view.findViewById(R.id.barSlider), view.findViewById(R.id.barShuffle),
                view.findViewById(R.id.barRepeat), view.findViewById(R.id.barTitle), view.findViewById(R.id.barArtist),
                view.findViewById(R.id.barAlbum), view.findViewById(R.id.barTime), view.findViewById(R.id.barDuration), 0)
        }
        controls = c
        bar = b
        // listOfNotNull lets one loop wire both copies of a button, and it skips the bar's when
        // there is no bar. The icon is not changed here; onPlayStateChanged does that.
        for (play in listOfNotNull(c.playButton, b?.playButton)) play.setOnClickListener {
            PlaybackRegistry.service?.run { if (isPlaying) pause() else play() }
        }
        for (previous in listOfNotNull(c.prevButton, b?.prevButton)) previous.setOnClickListener { PlaybackRegistry.service?.back() }
        for (next in listOfNotNull(c.nextButton, b?.nextButton)) next.setOnClickListener {
            // Next is the service's position plus one, so queue index 4 plays index 5. The index
            // is passed to playSongAt unchecked.
            PlaybackRegistry.service?.run { playSongAt(position + 1) }
        }
        // updateProgress sets the slider value every second. Without the fromUser check, each tick
        // would seek the player to where it already is. The value is in the player's duration
        // units, because updateProgress sets valueTo to the duration.
        for (slider in listOfNotNull(c.progressSlider, b?.slider)) slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) PlaybackRegistry.getPlayer()?.seekTo(value.toInt())
        }
        for (button in listOfNotNull(c.prevButton, c.playButton, c.nextButton, b?.prevButton, b?.playButton, b?.nextButton)) {
            button.setOnLongClickListener(LongClickToastListener())
        }
        // Colours, detail links, the bar click and the menu are set up only when the bar exists.
        if (b != null) setUpPlayer(view, c, b)
        // Fills in the song and the play icon at once instead of waiting for the first service
        // callback.
        updateSong()
        updatePlayState()
    }

    /** The player's own parts: the palette's colours, the detail links, the bar's click and the menu. */
    private fun setUpPlayer(view: View, c: PlayerControlsBinding, b: PlayerBarBinding) {
        // The panel takes the palette's card colour: the texts and icons take the palette's text colours.
        val primary = MelodicViewExtensionsKt.getTextColorPrimary(requireContext())
        for (text in listOf(c.titleText, c.currentTimeText, c.durationText, b.titleText, b.timeText, b.durationText)) text.setTextColor(primary)
        for (text in listOf(b.artistText, b.albumText)) text.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(requireContext()))
        for (icon in listOf(c.prevButton, c.nextButton, b.prevButton, b.nextButton)) icon.imageTintList = ColorStateList.valueOf(primary)
        // detailListener is open, so a theme can supply its own listener. The controls' title
        // opens action 0, and only the bar's artist opens action 1.
        c.titleText.setOnClickListener(detailListener(0))
        b.artistText.setOnClickListener(detailListener(1))
        // The bar opens the player, or closes it when open.
        b.rootView.setOnClickListener { (activity as? AbsSlidingMusicPanelActivity)?.onActionClick() }
        // A layout with a bar must also carry R.id.playerToolbar, because the found view is passed
        // on as non-null.
        setUpMenu(view.findViewById(R.id.playerToolbar))
    }

    /** The player menu: queue and lyrics screens, speed and sleep timer sheets, drive mode and share story. */
    private fun setUpMenu(toolbar: MaterialToolbar) {
        toolbar.overflowIcon?.setTint(MelodicViewExtensionsKt.getTextColorPrimary(requireContext()))
        val titles = listOf(R.string.now_playing_queue, R.string.action_lyrics, R.string.action_playback_speed,
            R.string.action_sleep_timer, R.string.drive_mode, R.string.action_share_story)
        // Each item's id and order equal its index in titles, and the when below maps on that
        // index. Reordering titles means reordering the cases.
        titles.forEachIndexed { item, title -> toolbar.menu.add(0, item, item, title) }
        toolbar.setOnMenuItemClickListener { item ->
            val activity = requireActivity()
            when (item.itemId) {
                0 -> BaseFragmentNavigator.open(activity, R.id.playing_queue_fragment)
                1 -> BaseFragmentNavigator.open(activity, R.id.lyrics_fragment)
                2 -> PlaybackSpeedDialog().show(activity.supportFragmentManager, "PlaybackSpeedDialog")
                3 -> SleepTimerDialog().show(activity.supportFragmentManager, "SleepTimerDialog")
                4 -> startActivity(Intent(activity, DriveModeActivity::class.java))
                else -> startActivity(Intent(activity, ShareInstagramStory::class.java))
            }
            // Returning true marks every click as handled.
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // The first run updates at once and schedules the next tick.
        progressUpdate.run()
    }

    override fun onStop() {
        // Stops the loop while the screen is not visible; onStart starts it again.
        view?.removeCallbacks(progressUpdate)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controls = null
        bar = null
    }

    override fun onQueueChanged() = updateSong()

    override fun updateQueuePosition() = updateSong()

    override fun onPlayStateChanged() = updatePlayState()

    /**
     * Subclasses can override this to show more of the song, and the service callbacks above reach
     * it.
     */
    protected open fun updateSong() {
        val song = PlaybackRegistry.currentSong()
        controls?.titleText?.text = song.title
        bar?.run {
            titleText.text = song.title
            artistText.text = song.artistName
            albumText.text = song.albumName
        }
        // The sliders and times are reset along with the song.
        updateProgress()
    }

    private fun updatePlayState() {
        // With no service, the play icon is shown.
        val icon = if (PlaybackRegistry.service?.isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play_arrow
        controls?.playButton?.setImageResource(icon)
        bar?.playButton?.setImageResource(icon)
    }

    /** Moves the sliders and times to the playback position. */
    private fun updateProgress() {
        // Slider needs valueTo above 0, so a missing player or a zero duration gives length 1.
        val length = PlaybackRegistry.getPlayer()?.duration?.coerceAtLeast(1) ?: 1
        // Clamped so the slider value never passes valueTo. For example, a position of 185000 with
        // a length of 180000 shows 180000.
        val position = PlaybackRegistry.getPosition().coerceIn(0, length)
        // After onDestroyView, controls is null and nothing is drawn.
        val c = controls ?: return
        for (slider in listOfNotNull<Slider>(c.progressSlider, bar?.slider)) {
            slider.valueTo = length.toFloat()
            slider.value = position.toFloat()
        }
        c.currentTimeText.text = TextFormatter.formatDuration(position.toLong())
        c.durationText.text = TextFormatter.formatDuration(length.toLong())
        // The bar copies the strings already formatted for the controls.
        bar?.timeText?.text = c.currentTimeText.text
        bar?.durationText?.text = c.durationText.text
    }
}
