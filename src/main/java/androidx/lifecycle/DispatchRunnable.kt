/*
 * Runs one of many small UI and executor tasks, picked by an integer code, from a single Runnable
 * type. The caller supplies the code with two untyped values, and run() casts them to the types
 * that code expects before doing one action. Codes 0, 4 and the fallback branch feed or drain task
 * queues, and the executor branches call scheduleNext in a finally block so the chain continues
 * even when a task throws. The other codes restyle toolbars and titles, update lyric views, show a
 * toast, pass colors or fonts to callbacks, or rethrow a strict-mode violation. Several branches
 * recheck the fragment binding or the activity's finishing state when they run, not when they are
 * posted.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.ResultAndChangeListener
import androidx.fragment.app.strictmode.Violation
import androidx.preference.PreferenceFragmentCompat
import callbacks.PendingCallback
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.activities.base.BaseActivity
import com.obdafen.app.extensions.applyBottomClearance
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.getAccentColor
import com.obdafen.app.extensions.getBlackTypeface
import com.obdafen.app.fragments.genres.GenreDetailsFragment
import com.obdafen.app.fragments.other.DetailListFragment
import com.obdafen.app.fragments.player.tiny.TinyPlayerFragment
import com.obdafen.app.fragments.settings.OtherSettingsFragment
import com.obdafen.app.fragments.settings.SettingsFragment
import com.obdafen.app.lyrics.CoverLrcView
import com.obdafen.app.lyrics.LrcView
import databinding.FragmentDetailBinding
import databinding.FragmentTinyPlayerBinding
import executors.SerialTaskExecutor
import fontprovider.FontCallback
import java.io.File
import listeners.ColorChangeListener
import palette.PaletteColor
import serial.SerialExecutor
import tasks.ActivityRunnable
import tint.ToolbarTintHelper

/**
 * Runnable whose work is chosen by [kind]; [target] and [arg] hold the values it acts on.
 */
class DispatchRunnable(val target: Any?, val kind: Int, val arg: Any?) : Runnable {

    /**
     * Fixes code 11, so the action runs only while the activity is not finishing, and a follow-up
     * is then posted.
     */
    constructor(activity: Activity, action: () -> Unit) : this(activity, 11, action)

    /**
     * The argument order is swapped: the executor becomes target and the command becomes arg. Code
     * 18 has no branch of its own, so run() takes the else branch.
     */
    constructor(command: Runnable, executor: SerialTaskExecutor) : this(executor, 18, command)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each code fixes the runtime types of target and arg. A mismatched pair throws
        // ClassCastException at the cast.
        when (kind) {
            // Code 0: offer returns false when the queue takes no more elements, and this throws
            // instead of dropping the runnable. drainQueue runs only after a successful enqueue.
            0 -> {
                val queue = target as RunnableQueue
                val runnable = arg as Runnable
                if (!queue.runnables.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.drainQueue()
            }
            // Code 1: invalidate forces a redraw, so the new text shows on the next frame instead
            // of waiting for an unrelated redraw.
            1 -> {
                val view = target as CoverLrcView
                val text = arg as String
                view.displayText = text
                view.invalidate()
            }
            2 -> LrcView.loadFile(target as LrcView, arg as File)
            // Code 3: the violation is logged with the fragment name first, then rethrown on
            // whichever thread runs this runnable.
            3 -> {
                val name = target as String
                val violation = arg as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation
            }
            // Code 4: the finally block calls scheduleNext even if the runnable throws, so one
            // failing task does not stall the tasks queued behind it.
            4 -> {
                val executor = target as SerialExecutor
                val runnable = arg as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            5 -> (target as FontCallback).onFontRetrieved(arg as Typeface)
            // Code 6: the caller's runnable runs first, then the saved layout params are restored,
            // then a new layout is requested.
            6 -> {
                val button = target as MaterialButton
                val runnable = arg as Runnable
                runnable.run()
                // The button's package-private recoverOriginalLayoutParams restores the saved
                // params once and clears them, so a repeated run skips the restore. requestLayout
                // below still runs either way.
                MaterialButton::class.java.getDeclaredMethod("recoverOriginalLayoutParams")
                    .apply { isAccessible = true }.invoke(button)
                button.requestLayout()
            }
            // Code 7: the typeface is applied only when getBlackTypeface returns one. The color
            // list is applied to both the expanded and collapsed title states in every case.
            7 -> {
                val layout = target as CollapsingToolbarLayout
                val list = arg as ColorStateList
                val context = layout.context
                val typeface = getBlackTypeface(context)
                if (typeface != null) {
                    layout.setExpandedTitleTypeface(typeface)
                    layout.setCollapsedTitleTypeface(typeface)
                }
                layout.setExpandedTitleTextColor(list)
                layout.setCollapsedTitleTextColor(list)
            }
            // Code 8: the !! throws NullPointerException if the fragment's binding is already null
            // when this runs. Codes 10 and 17 check for that case instead.
            8 -> {
                val fragment = target as TinyPlayerFragment
                val color = arg as PaletteColor
                val binding: FragmentTinyPlayerBinding = fragment._binding!!
                ToolbarTintHelper.colorizeToolbar(
                    binding.toolbar as MaterialToolbar,
                    color.primaryColor,
                    fragment.requireActivity()
                )
            }
            // Code 9: the callback is dispatched only if the activity still lists it as pending,
            // so a callback removed before this runs is skipped.
            9 -> {
                val activity = target as BaseActivity
                val callback = arg as PendingCallback
                if (activity.pendingCallbacks.contains(callback)) {
                    callback.dispatch()
                }
            }
            // Code 10: the whole restyle is skipped when the fragment's binding is null. mutate
            // gives the icon its own drawable state, so the tint does not spread to other users of
            // the same drawable. The icon is then set again so the toolbar uses the tinted copy.
            10 -> {
                val fragment = target as GenreDetailsFragment
                val binding = arg as FragmentDetailBinding
                val toolbar = binding.toolbar as MaterialToolbar
                if (fragment._binding != null) {
                    val context = fragment.requireContext()
                    val accentColor = getAccentColor(context)
                    val toolbarTitle = binding.toolbarTitle as MaterialTextView
                    applyMelodicTextStyle(toolbarTitle, 22.0f)
                    toolbar.setNavigationIconTint(accentColor)
                    val navigationIcon = toolbar.navigationIcon
                    if (navigationIcon != null) {
                        val drawable = navigationIcon.mutate()
                        if (drawable != null) {
                            drawable.setTint(accentColor)
                            toolbar.setNavigationIcon(drawable)
                        }
                    }
                }
            }
            // Code 11: the follow-up ActivityRunnable is posted 900 ms later on the decor view,
            // whether or not the action ran.
            11 -> {
                val activity = target as Activity
                val action = arg as () -> Unit
                if (!activity.isFinishing) {
                    action.invoke()
                }
                activity.window.decorView.postDelayed(ActivityRunnable(activity, 1), 900L)
            }
            // Code 12: fades the view to alpha 0 over 240 ms, and the end action runs only after
            // the fade completes. Nothing happens if the activity is finishing.
            12 -> {
                val activity = target as Activity
                val view = arg as View
                if (!activity.isFinishing) {
                    view.animate().alpha(0.0f).setDuration(240L)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .withEndAction(androidx.core.view.ShowKeyboardOrRemoveRunnable(view, 3)).start()
                }
            }
            // Code 13: duration 0 is Toast.LENGTH_SHORT.
            13 -> Toast.makeText(target as Context, arg as String, 0).show()
            // Code 14: here target holds the color and arg holds the wrapper, and the listener is
            // read from the wrapper's own target field.
            14 -> {
                val color = target as PaletteColor
                ((arg as ResultAndChangeListener).target as ColorChangeListener).onColorChanged(color)
            }
            // Code 15: only arg is used; target is ignored.
            15 -> {
                val fragment: PreferenceFragmentCompat = arg as OtherSettingsFragment
                applyBottomClearance(fragment.listView)
            }
            // Code 16: the cast of target only checks its type, and the toolbar in arg is the one
            // changed. Image buttons are centered and their vertical offset reset to 0. Text views
            // lose their font padding and are centered. The layout params are assigned back so the
            // change takes effect.
            16 -> {
                target as SettingsFragment
                val toolbar = arg as MaterialToolbar
                val childCount = toolbar.childCount
                for (i in 0 until childCount) {
                    val childAt = toolbar.getChildAt(i)
                    if (childAt is ImageButton) {
                        val layoutParams = childAt.layoutParams as? Toolbar.LayoutParams
                        if (layoutParams != null) {
                            // 16 is Gravity.CENTER_VERTICAL.
                            layoutParams.gravity = 16
                            childAt.layoutParams = layoutParams
                        }
                        childAt.translationY = 0.0f
                    } else if (childAt is TextView) {
                        childAt.includeFontPadding = false
                        childAt.gravity = 16
                        val layoutParams = childAt.layoutParams as? Toolbar.LayoutParams
                        if (layoutParams != null) {
                            layoutParams.gravity = 16
                            childAt.layoutParams = layoutParams
                        }
                    }
                }
                toolbar.requestLayout()
            }
            // Code 17: same as code 10, but first clears the toolbar's own title, then styles the
            // separate title view.
            17 -> {
                val fragment = target as DetailListFragment
                val binding = arg as FragmentDetailBinding
                val toolbar = binding.toolbar as MaterialToolbar
                if (fragment._binding != null) {
                    val context = fragment.requireContext()
                    val accentColor = getAccentColor(context)
                    toolbar.title = null
                    val toolbarTitle = binding.toolbarTitle as MaterialTextView
                    applyMelodicTextStyle(toolbarTitle, 22.0f)
                    toolbar.setNavigationIconTint(accentColor)
                    val navigationIcon = toolbar.navigationIcon
                    if (navigationIcon != null) {
                        val drawable = navigationIcon.mutate()
                        if (drawable != null) {
                            drawable.setTint(accentColor)
                            toolbar.setNavigationIcon(drawable)
                        }
                    }
                }
            }
            else -> {
                // Handles code 18 and any other unlisted code. arg is cast first, so an unexpected
                // code fails at the Runnable cast. scheduleNext runs in finally so the serial
                // chain continues after a failure.
                val command = arg as Runnable
                val executor = target as SerialTaskExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
        }
    }
}
