/*
 * Renders a collapsible preference row that shows the saved now-playing screen as its summary and,
 * when expanded, a three-column grid of screens to choose from. Tapping the header card flips
 * expanded and calls notifyChanged, which rebinds the row, so onBindViewHolder rebuilds the
 * colors, chevron angle and grid visibility from that flag each time. Picking a screen in the grid
 * writes its id to shared preferences and updates the summary and grid selection in place.
 */
package com.obdafen.app.preferences

import preferences.NowPlayingScreenAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obdafen.app.R
import app.misc.AppPreferences

class NowPlayingScreenPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kept on the preference rather than on the view, so the open or closed state survives
     * rebinding and view recycling; every bind reads it.
     */
    @JvmField
    var expanded = false

    /** Rebinds the row; public so the expand toggle (ClickDispatcher kind 3) can call it. */
    public override fun notifyChanged() = super.notifyChanged()

    init {
        layoutResource = R.layout.preference_now_playing_theme_collapsible
        // The framework does not persist this row; the choice is written by hand under
        // now_playing_screen_id.
        isPersistent = false
        // The row itself ignores taps; only the header card responds.
        isSelectable = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val itemView = holder.itemView
        val ctx = context
        val t = util.FloatMath.getThemeColors(ctx)

        // ----- Icon -----
        (holder.findViewById(android.R.id.icon) as? ImageView)?.apply {
            clearColorFilter()
            imageTintList = ColorStateList.valueOf(t.accentColor)
        }
        (holder.findViewById(android.R.id.icon)?.parent as? FrameLayout)?.background =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(t.accentContainerColor)
            }

        // ----- Texts -----
        (holder.findViewById(android.R.id.title) as? TextView)?.apply {
            setText(title)
            setTextColor(t.primaryTextColor)
        }
        (holder.findViewById(android.R.id.summary) as? TextView)?.apply {
            // Read from the stored screen rather than the summary field, so each rebind shows the
            // saved choice.
            setText(AppPreferences.nowPlayingScreen().titleRes)
            setTextColor(t.secondaryTextColor)
            visibility = View.VISIBLE
        }

        // ----- Header card & chevron -----
        val header = itemView.findViewById<MaterialCardView>(R.id.npThemeHeader)?.apply {
            setCardBackgroundColor(t.cardBackgroundColor)
        }
        // Toggle the theme grid and rebind
        header?.setOnClickListener {
            expanded = !expanded
            notifyChanged()
        }

        itemView.findViewById<ImageView>(R.id.chevron)?.apply {
            imageTintList = ColorStateList.valueOf(t.secondaryTextColor)
            // Stops any running rotation so the angle set below is the final one for this bind.
            animate().cancel()
            rotation = if (expanded) 180f else 0f
        }

        // ----- Grid visibility -----
        itemView.findViewById<RecyclerView>(R.id.npThemeGrid)?.apply {
            visibility = if (expanded) View.VISIBLE else View.GONE
            if (expanded) {
                // Configured only once; later binds reuse the same layout manager.
                if (layoutManager == null) {
                    layoutManager = GridLayoutManager(context, 3)
                    setNestedScrollingEnabled(false)
                    setHasFixedSize(false)
                }
                val currentId = AppPreferences.nowPlayingScreen().id
                val existing = adapter as? NowPlayingScreenAdapter
                // The adapter is created on the first expanded bind; later binds only move its
                // selection to the stored id.
                if (existing == null) {
                    adapter = NowPlayingScreenAdapter(currentId) { screen ->
                        val prefs = AppPreferences.sharedPreferences
                        prefs.edit {
                            putInt("now_playing_screen_id", screen.id)
                            // When the chosen screen has a default cover theme, its id is also
                            // saved as album_cover_style_id; a null theme leaves the cover style
                            // unchanged.
                            screen.defaultCoverTheme?.let { coverTheme ->
                                prefs.edit { putInt("album_cover_style_id", coverTheme.id) }
                            }
                        }
                        this@NowPlayingScreenPreference.summary =
                            this@NowPlayingScreenPreference.context.getString(screen.titleRes)
                        (holder.findViewById(android.R.id.summary) as? TextView)?.setText(screen.titleRes)
                        (adapter as? NowPlayingScreenAdapter)?.setSelectedId(screen.id)
                    }
                } else {
                    existing.setSelectedId(currentId)
                }
            }
        }
    }
}
