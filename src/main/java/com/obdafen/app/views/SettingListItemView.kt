/*
 * A clickable settings row built from an inflated binding, where the title and icon are set
 * through properties and the colours come from the theme. setBreadcrumb fills the subtitle and
 * bolds the search text in the title it finds already shown, so titleText has to be set before
 * setBreadcrumb is called. updateAppearance runs once from init and can be run again to pick up
 * new theme colours.
 */
package com.obdafen.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.SettingListItemBinding
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/** One settings row (icon, title, subtitle) as shown by the settings search results. */
class SettingListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above init, so the layout is inflated and attached to this FrameLayout before
     * updateAppearance reads its views.
     */
    @JvmField
    val binding: SettingListItemBinding = SettingListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true
        isFocusable = true
        updateAppearance()
    }

    var titleText: CharSequence
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    var iconResId: Int = 0
        set(value) {
            field = value
            binding.iconView.setImageResource(value)
        }

    /** Shows where the setting lives and marks the searched text in the title. */
    fun setBreadcrumb(section: String, query: String) {
        binding.subtitleView.text = section
        val title = binding.titleView.text.toString()
        // The match ignores case and only the first one is marked. For the title "Dark theme" and
        // the query "THEME", start is 5 and characters 5 to 10 turn bold. An empty query is
        // refused below because indexOf would return 0 and give a zero-length span.
        val start = title.indexOf(query, ignoreCase = true)
        if (start >= 0 && query.isNotEmpty()) {
            binding.titleView.text = SpannableString(title).apply {
                setSpan(StyleSpan(Typeface.BOLD), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** Colours the row from the current theme. */
    fun updateAppearance() {
        binding.titleView.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context))
        binding.subtitleView.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context))
        binding.iconView.imageTintList = ColorStateList.valueOf(MelodicViewExtensionsKt.getAccentColor(context))
    }
}
