package util;

import android.content.Context;

import app.theme.ThemeColors;

/** FloatMath under this name; currentColors is its themeColors. */
public final class ThemeUtils extends FloatMath {
    public static ThemeColors currentColors(Context context) {
        return themeColors(context);
    }
}
