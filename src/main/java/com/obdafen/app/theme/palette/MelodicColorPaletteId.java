package com.obdafen.app.theme.palette;

/** The colour palettes a user can pick: the built-in swatches, a custom solid colour and high contrast. */
public enum MelodicColorPaletteId {
    Ruby, Crimson, Wine, Berry, Rose, Fuchsia,
    Coral, Terracotta, Copper, Sunset,
    Peach, Orange, Amber, Honey, Gold,
    Lime, Neon, Olive, Sage, Forest, Emerald,
    Mint, Aqua, Teal, Electric,
    Ocean, Sky, Midnight, Indigo, Violet,
    Lavender, Orchid, Plum, Mauve,
    Sand, Slate,
    CustomSolid, HighContrast
}
