/*
 * Defers one of two lyrics refreshes until the runnable is run: action 0 calls the fragment's
 * loadLyrics, and any other value calls updateLyrics, on whichever thread runs it.
 */
package app.lyrics.ui;

import com.obdafen.app.fragments.lyrics.LyricsFragment;

/** Runs one of two deferred tasks of the lyrics fragment. */
public final class LyricsFragmentRunnable implements Runnable {
    public final int action;
    public final LyricsFragment fragment;

    public LyricsFragmentRunnable(LyricsFragment lyricsFragment, int action) {
        this.action = action;
        this.fragment = lyricsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.loadLyrics();
                return;
            default:
                this.fragment.updateLyrics();
                return;
        }
    }
}
