package listeners;

import palette.PaletteColor;

/** Told the colour picked from a palette. */
public interface ColorChangeListener {
    void onColorChanged(PaletteColor color);
}
