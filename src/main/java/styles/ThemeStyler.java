package styles;

import com.google.android.material.button.MaterialButton;

/** util.FloatMath under this name, with its button styles named as these callers name them. */
public final class ThemeStyler extends util.FloatMath {
    public static void styleAccentButton(MaterialButton button) {
        stylePrimaryButton(button);
    }

    public static void styleOutlinedButton(MaterialButton button) {
        styleSecondaryButton(button);
    }
}
