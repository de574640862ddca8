package options

import androidx.preference.PreferenceFragmentCompat
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/**
 * Deferred work of a preference screen: kind 0 redraws the rows so values changed elsewhere show,
 * any other kind paints the list in the theme's colours.
 */
class SettingsRunnable(private val fragment: PreferenceFragmentCompat, private val kind: Int) : Runnable {
    override fun run() {
        val list = fragment.view?.let { fragment.listView } ?: return
        if (kind == 0) {
            list.adapter?.notifyDataSetChanged()
        } else {
            list.setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(list.context))
            MelodicViewExtensionsKt.tintMelodicView(list)
        }
    }
}
