package com.obdafen.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.ui.common.ActionClickListener
import functions.NoArgFunction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/**
 * One onboarding permission row: its number, its title (the layout's android:text), a grant button,
 * and a check mark that replaces the button once the screen marks the permission as held.
 */
class PermissionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val numberView = MaterialTextView(context)
    val titleView = MaterialTextView(context)
    val button = MaterialButton(context)
    val checkImage: ImageView = AppCompatImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            titleView.text = getText(0)
            recycle()
        }
        button.setText(android.R.string.ok)
        checkImage.setImageResource(android.R.drawable.checkbox_on_background)
        checkImage.isVisible = false
        addView(numberView)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        addView(button)
        addView(checkImage)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rows are numbered in layout order unless the screen has set a number.
        if (numberView.text.isEmpty()) {
            val rows = (parent as? ViewGroup)?.children?.filterIsInstance<PermissionItem>()?.toList().orEmpty()
            numberView.text = (rows.indexOf(this) + 1).coerceAtLeast(1).toString()
        }
    }

    fun setButtonClick(onClick: () -> Unit) {
        button.setOnClickListener(ActionClickListener(NoArgFunction { onClick() }, defaultId))
    }

    fun setNumber(number: String) {
        numberView.text = number
    }

    /** The button shows while the check mark is hidden, and the other way round. */
    fun updateIndicator() {
        button.isVisible = !checkImage.isVisible
    }

    /** Restyles the row in the current theme colours and redraws its state. */
    fun refreshState() {
        val accent = MelodicViewExtensionsKt.getAccentColor(context)
        numberView.setTextColor(accent)
        titleView.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context))
        checkImage.imageTintList = ColorStateList.valueOf(accent)
        updateIndicator()
    }

    companion object {
        /** The ActionClickListener action of the grant button. */
        @JvmField
        val defaultId = 2
    }
}
