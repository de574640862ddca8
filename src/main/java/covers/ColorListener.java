package covers;

import colors.MediaColors;

/** Told once when an album cover's palette colours are ready, with the cover's pager position. */
public interface ColorListener {
    void onColorReady(MediaColors colors, int position);
}
