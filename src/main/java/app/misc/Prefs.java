package app.misc;

import android.content.SharedPreferences;

/** The app's settings under the name these callers use: AppPreferences' SharedPreferences. */
public final class Prefs {
    public static final SharedPreferences preferences = AppPreferences.preferences;
}
