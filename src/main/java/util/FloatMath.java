/*
 * Stores the chosen colour palette in private preferences and builds the app's theme colours from
 * it. The palette id and the built colours are each cached in a static field. A write through
 * applyPalette clears both caches, so the next themeColors call reads the new id and rebuilds. The
 * button, card and slider helpers all take their colours from that shared themeColors cache.
 * Several methods are plain aliases of the one they call, so every caller shares the same logic
 * and cache.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import app.theme.MelodicPalettes;
import app.theme.ThemeColors;
import app.ui.ViewHelpers;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.obdafen.app.theme.palette.MelodicColorPaletteId;

/**
 * The theme store and the colour and number helpers. The FloatMath classes of the other packages
 * extend this one and reach every member under the names their callers use.
 */
public class FloatMath {
    /** The colours of the stored palette, built once until the palette or the mode changes. */
    public static ThemeColors themeColorsCache;
    /** The stored palette id, read once until a palette is applied. */
    public static MelodicColorPaletteId paletteCache;

    /**
     * Going through the application context means any context passed in, such as an activity or a
     * service, opens the same preferences file.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("melodic_palette_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A cache miss reads the stored name and turns it back into an enum constant, then keeps the
     * result until applyPalette clears paletteCache.
     */
    public static MelodicColorPaletteId getPaletteId(Context context) {
        MelodicColorPaletteId id = paletteCache;
        if (id == null) {
            // With nothing stored yet, Lime's own name is the default, so valueOf succeeds and
            // Lime is returned.
            String name = getSharedPrefs(context).getString("melodic_palette_id", MelodicColorPaletteId.Lime.name());
            try {
                id = MelodicColorPaletteId.valueOf(name);
            } catch (IllegalArgumentException e) {
                // A stored name that is not a constant of the enum makes valueOf throw, and the
                // palette falls back to Lime rather than failing.
                id = MelodicColorPaletteId.Lime;
            }
            // Once cached, later edits to the stored id are not seen unless they go through
            // applyPalette, which clears this field.
            paletteCache = id;
        }
        return id;
    }

    /**
     * Read only when the palette id has no entry in swatchesById (see themeColors).
     */
    public static int getCustomSolidArgb(Context context) {
        // Orange until a custom colour has been saved.
        return getSharedPrefs(context).getInt("melodic_custom_solid_argb", -153321);
    }

    /** Stores the palette (and for CustomSolid its colour) and drops the cached colours. */
    public static void applyPalette(Context context, MelodicColorPaletteId id, int customArgb) {
        // customArgb is written only for CustomSolid, so switching to another palette keeps the
        // last custom colour for later use.
        SharedPreferences.Editor editor = getSharedPrefs(context).edit().putString("melodic_palette_id", id.name());
        if (id == MelodicColorPaletteId.CustomSolid) {
            editor.putInt("melodic_custom_solid_argb", customArgb);
        }
        // commit() writes synchronously, so the stored values are in place before the caches below
        // are cleared; a read between the two steps in the other order could cache the old palette
        // again.
        editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).commit();
        themeColorsCache = null;
        paletteCache = null;
    }

    /**
     * On a cache miss, the seed is the palette's swatch from swatchesById or, for an id with no
     * swatch there, the stored custom colour. createPalette then builds the full colour set, which
     * is cached until applyPalette clears it.
     */
    public static ThemeColors themeColors(Context context) {
        ThemeColors colors = themeColorsCache;
        if (colors == null) {
            MelodicColorPaletteId id = getPaletteId(context);
            Integer seed = MelodicPalettes.swatchesById.get(id);
            colors = ViewHelpers.createPalette(id, seed != null ? seed : getCustomSolidArgb(context));
            themeColorsCache = colors;
        }
        return colors;
    }

    /**
     * Alias of themeColors; it shares the same cache.
     */
    public static ThemeColors getThemeColors(Context context) {
        return themeColors(context);
    }

    /**
     * Alias of themeColors; it shares the same cache.
     */
    public static ThemeColors resolveThemeColors(Context context) {
        return themeColors(context);
    }

    /**
     * requireContext throws if the fragment is not attached, so this may only be called while it
     * is.
     */
    public static int accentColor(Fragment fragment) {
        return themeColors(fragment.requireContext()).accent;
    }

    /**
     * Masks uiMode down to its night bits, so both "not night" and "undefined" give false. It
     * reflects the current configuration, not any stored preference.
     */
    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The colour a resolved attribute holds, inline or through a colour resource. */
    public static int resolveColor(Context context, TypedValue value) {
        // A resourceId of 0 means the attribute held the colour inline, and data is then the ARGB
        // value. Otherwise the colour resource is looked up.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /**
     * Accent fill with onAccent text and icon. The ripple is onAccent at alpha 0x33, which is 51
     * of 255, or about 20% opaque.
     */
    public static void stylePrimaryButton(MaterialButton button) {
        ThemeColors colors = themeColors(button.getContext());
        button.setBackgroundTintList(ColorStateList.valueOf(colors.accent));
        button.setTextColor(colors.onAccent);
        button.setIconTint(ColorStateList.valueOf(colors.onAccent));
        button.setRippleColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(colors.onAccent, 0x33)));
    }

    /**
     * A quieter look: the selectedCard fill and plain text colour, with only the icon in the
     * accent. The ripple and the stroke use the highlight colour.
     */
    public static void styleSecondaryButton(MaterialButton button) {
        ThemeColors colors = themeColors(button.getContext());
        button.setBackgroundTintList(ColorStateList.valueOf(colors.selectedCard));
        button.setTextColor(colors.textPrimary);
        button.setIconTint(ColorStateList.valueOf(colors.accent));
        button.setRippleColor(ColorStateList.valueOf(colors.highlight));
        button.setStrokeColor(ColorStateList.valueOf(colors.highlight));
    }

    /**
     * Alias of stylePrimaryButton.
     */
    public static void styleButton(MaterialButton button) {
        stylePrimaryButton(button);
    }

    /**
     * Alias of stylePrimaryButton.
     */
    public static void tintPrimaryButton(MaterialButton button) {
        stylePrimaryButton(button);
    }

    /**
     * Alias of styleSecondaryButton.
     */
    public static void tintSecondaryButton(MaterialButton button) {
        styleSecondaryButton(button);
    }

    /**
     * Enables the button and restores the primary colours, whatever style it had while disabled.
     */
    public static void enableButton(MaterialButton button) {
        button.setEnabled(true);
        stylePrimaryButton(button);
    }

    /**
     * The card and its outline follow the palette's card and highlight colours.
     */
    public static void applyCardStyle(MaterialCardView card) {
        ThemeColors colors = themeColors(card.getContext());
        card.setCardBackgroundColor(colors.card);
        card.setStrokeColor(colors.highlight);
    }

    /** Thumb and active track in the colour, the inactive track and the halo in a faint copy. */
    public static void tintSlider(Slider slider, int color) {
        slider.setThumbTintList(ColorStateList.valueOf(color));
        slider.setTrackActiveTintList(ColorStateList.valueOf(color));
        // 0x4D is 77 of 255, so the inactive track is about 30% opaque. The halo below, at 0x33,
        // is about 20%.
        slider.setTrackInactiveTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 0x4D)));
        slider.setHaloTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 0x33)));
    }

    /**
     * Alias of tintSlider.
     */
    public static void tint(Slider slider, int color) {
        tintSlider(slider, color);
    }

    /**
     * Alias of tintSlider.
     */
    public static void applySliderColors(Slider slider, int color) {
        tintSlider(slider, color);
    }

    /**
     * min caps values above max and max lifts values below min: clamp(150, 0, 100) gives 100 and
     * clamp(-5, 0, 100) gives 0. If min is greater than max, the result is always min: clamp(5,
     * 10, 0) gives max(10, 0), which is 10.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Same rule for floats. A NaN value passes through as NaN, because Math.min and Math.max both
     * return NaN when given it.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Alias of the int clamp.
     */
    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    /**
     * Alias of the float clamp.
     */
    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    /**
     * Alias of the float clamp.
     */
    public static float clampToRange(float value, float min, float max) {
        return clamp(value, min, max);
    }
}
