package app.ui.base;

/** Something an AnimatorCallback hands an animated colour to (the colour player screen, the library view model). */
public interface ColorTarget {
}
