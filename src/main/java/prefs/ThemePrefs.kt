package prefs

import android.content.Context
import android.content.SharedPreferences
import util.FloatMath

/** The theme store: the preferences the palette and the theme-change stamps are kept in. */
fun Context.getSharedPreferences(): SharedPreferences = FloatMath.getSharedPrefs(this)
