package screens;

/** A screen that PaletteTarget recolours from the artwork (LockScreenActivity, ShareInstagramStory). */
public interface SheetHost {
}
