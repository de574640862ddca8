package com.obdafen.app.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.widget.FrameLayout
import android.widget.TextView
import com.obdafen.app.R
import kotlin.math.floor

/**
 * The selection count of the action mode: two stacked digits (ids up and down in
 * number_roll_view) that roll from one number to the next as [number] is animated.
 */
class NumberRollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField
    var currentAnimator: Animator? = null

    var number: Float = 0f
        set(value) {
            field = value
            val whole = floor(value).toInt()
            val fraction = value - whole
            val up = findViewById<TextView>(R.id.up) ?: return
            val down = findViewById<TextView>(R.id.down) ?: return
            // The current number slides up and out while the next one comes in from below.
            down.text = whole.toString()
            up.text = (whole + 1).toString()
            down.translationY = -fraction * height
            up.translationY = (1 - fraction) * height
            up.alpha = fraction
            down.alpha = 1 - fraction
        }

    companion object {
        @JvmField
        val NUMBER_PROPERTY: Property<NumberRollView, Float> =
            object : Property<NumberRollView, Float>(Float::class.java, "number") {
                override fun get(view: NumberRollView) = view.number
                override fun set(view: NumberRollView, value: Float) {
                    view.number = value
                }
            }
    }
}
