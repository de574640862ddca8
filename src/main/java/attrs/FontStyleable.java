package attrs;

import com.obdafen.app.R;

/** The letter-spacing and font-settings attributes of a TextAppearance style, in the order TextAppearance reads them. */
public final class FontStyleable {
    public static final int[] attrs = {
            android.R.attr.letterSpacing, android.R.attr.fontVariationSettings, android.R.attr.lineHeight,
            R.attr.fontVariationSettings, R.attr.lineHeight};
}
