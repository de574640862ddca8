package com.obdafen.app.fragments.settings

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.AppUtils

/** The catalog entries whose title, summary, section or keywords contain the query, ignoring case. */
fun List<AppUtils.Entry>.searchItems(context: Context, query: String): List<AppUtils.Entry> = filter { entry ->
    (intArrayOf(entry.titleResId, entry.subtitleResId, entry.sectionResId) + entry.keywordResIds)
        .any { it != 0 && context.getString(it).contains(query, ignoreCase = true) }
}

/** Fades the group out (at once when it is already hidden), then runs [end] and makes it opaque again. */
fun ViewGroup.hideAnimated(end: () -> Unit) {
    animate().cancel()
    if (!isVisible || alpha == 0f) {
        end()
        return
    }
    animate().alpha(0f).setDuration(120L).withEndAction {
        end()
        alpha = 1f
    }.start()
}
