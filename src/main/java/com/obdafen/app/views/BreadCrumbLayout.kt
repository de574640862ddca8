package com.obdafen.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.google.android.material.textview.MaterialTextView
import java.io.File

/** The folder path of the folders screen, one crumb per directory, scrolled to the last one. */
class BreadCrumbLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private val pathView = MaterialTextView(context).also { addView(it) }

    /** One directory of the path. */
    class Crumb(val file: File)

    fun setCrumb(crumb: Crumb) {
        pathView.text = generateSequence(crumb.file) { it.parentFile }.toList().asReversed()
            .joinToString("  \u203a  ") { it.name.ifEmpty { "/" } }
        post { fullScroll(FOCUS_RIGHT) }
    }
}
