/*
 * Stores one palette's colours as immutable ints. The constructor gives several field names the
 * same argument, so every alias of a colour reads the same value. The only derived colour is the
 * selected card, which is blended from card and accent.
 */
package app.theme;

import androidx.core.graphics.ColorUtils;

import com.obdafen.app.theme.palette.MelodicColorPaletteId;

/**
 * The colours of the active palette. Each colour is one value; the other field names callers read
 * it under are the same value.
 */
public final class ThemeColors {
    public final MelodicColorPaletteId paletteId;
    public final int accent, accentColor, primary;
    public final int onAccent, onAccentColor, iconTint;
    public final int background, backgroundColor;
    public final int surface, surfaceColor;
    public final int card, cardColor, cardBackgroundColor, inactiveBackground;
    public final int selectedCard, selectedColor;
    public final int textPrimary, primaryText, primaryTextColor, textColor, titleColor;
    public final int textSecondary, secondaryText, secondaryTextColor, summaryColor, mutedTextColor;
    public final int divider, secondaryColor;
    public final int highlight, activeBackground, selectedBackground, accentContainerColor, iconBackgroundColor;

    /**
     * All nine colour parameters are plain ints, so passing them out of order still compiles. Keep
     * the sequence accent, onAccent, background, surface, card, textPrimary, textSecondary,
     * divider, highlight.
     */
    public ThemeColors(MelodicColorPaletteId paletteId, int accent, int onAccent, int background, int surface,
                       int card, int textPrimary, int textSecondary, int divider, int highlight) {
        this.paletteId = paletteId;
        this.accent = accentColor = primary = accent;
        this.onAccent = onAccentColor = iconTint = onAccent;
        this.background = backgroundColor = background;
        this.surface = surfaceColor = surface;
        // blendARGB below mixes each channel 88% card and 12% accent, so a card channel of 255
        // with an accent channel of 0 gives about 224.
        this.card = cardColor = cardBackgroundColor = inactiveBackground = card;
        // A selected card is the card tinted towards the accent.
        selectedCard = selectedColor = ColorUtils.blendARGB(card, accent, 0.12f);
        this.textPrimary = primaryText = primaryTextColor = textColor = titleColor = textPrimary;
        this.textSecondary = secondaryText = secondaryTextColor = summaryColor = mutedTextColor = textSecondary;
        this.divider = secondaryColor = divider;
        this.highlight = activeBackground = selectedBackground = accentContainerColor = iconBackgroundColor = highlight;
    }
}
