package com.obdafen.app.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.children
import app.ui.bindings.ToolbarHostBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** An app bar holding one toolbar: the toolbar of the layout, or one it adds when the layout has none. */
class TopAppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppBarLayout(context, attrs) {
    var toolbarBinding: ToolbarHostBinding? = null

    val toolbar: MaterialToolbar
        get() = toolbarBinding?.toolbar ?: MaterialToolbar(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            toolbarBinding = ToolbarHostBinding(this, it, 0)
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        children.filterIsInstance<MaterialToolbar>().firstOrNull()?.let { toolbarBinding = ToolbarHostBinding(this, it, 0) }
    }

    fun setTitle(title: CharSequence?) {
        toolbar.title = title
    }

    /** Sets the size, in sp, of the toolbar's title text. */
    fun setTitleTextSize(size: Float) {
        toolbar.children.filterIsInstance<TextView>().firstOrNull { it.text == toolbar.title }
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
