package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.misc.AppPreferences

/** Pads a list's bottom by the mini player, some extra space and, unless immersive, the navigation bar. */
class InsetsPaddingListener(private val miniPlayerHeight: Int, private val extraSpace: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBar = if (AppPreferences.isImmersiveMode()) 0 else insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val bottom = miniPlayerHeight + extraSpace + navigationBar
        if (view.paddingBottom != bottom) view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }
}
