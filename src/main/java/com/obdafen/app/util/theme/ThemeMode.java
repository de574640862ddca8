package com.obdafen.app.util.theme;

/** The app's theme modes. */
public enum ThemeMode {
    LIGHT, DARK, BLACK, AUTO
}
