package theme;

import com.google.android.material.button.MaterialButton;

/** util.FloatMath's button styles under the names these callers use. */
public final class ButtonStyles extends util.FloatMath {
    public static void applyAccentButtonStyle(MaterialButton button) {
        stylePrimaryButton(button);
    }

    public static void applyButtonStyle(MaterialButton button) {
        styleSecondaryButton(button);
    }
}
