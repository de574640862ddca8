package com.obdafen.app.fragments.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obdafen.app.service.MusicService.Companion.META_CHANGED
import com.obdafen.app.service.MusicService.Companion.PLAY_STATE_CHANGED
import com.obdafen.app.service.MusicService.Companion.QUEUE_CHANGED

/**
 * A screen that follows the music service while started: a changed queue, a new position in it, play or pause,
 * and (on start) a queue the service may have restored meanwhile.
 */
abstract class AbsMusicServiceFragment(layout: Int) : Fragment(layout) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                QUEUE_CHANGED -> onQueueChanged()
                META_CHANGED -> updateQueuePosition()
                PLAY_STATE_CHANGED -> onPlayStateChanged()
            }
        }
    }

    open fun onQueueChanged() = Unit
    open fun updateQueuePosition() = Unit
    open fun onQueueRestored() = Unit
    open fun onPlayStateChanged() = Unit

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(QUEUE_CHANGED).apply { addAction(META_CHANGED); addAction(PLAY_STATE_CHANGED) }
        ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        onQueueRestored()
    }

    override fun onStop() {
        requireContext().unregisterReceiver(receiver)
        super.onStop()
    }
}
