package colors;

/** The colours picked from a cover image: background and the two text colours on it. */
public final class MediaColors {
    public final int backgroundColor;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public MediaColors(int backgroundColor, int primaryTextColor, int secondaryTextColor) {
        this.backgroundColor = backgroundColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }
}
