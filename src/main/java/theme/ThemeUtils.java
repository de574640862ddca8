package theme;

import android.content.Context;

import app.theme.ThemeColors;

/** util.FloatMath under this name; palette is its themeColors. */
public class ThemeUtils extends util.FloatMath {
    public static ThemeColors palette(Context context) {
        return themeColors(context);
    }
}
