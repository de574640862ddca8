/*
 * Finds and reads lyrics for songs: synchronized lyrics embedded in the audio tag, or an .lrc file
 * either beside the audio file or in a shared directory keyed by title and artist. toLrcPath and
 * buildLrcPath produce the two candidate paths, which findLyricsFile checks in that order, and
 * readFileText loads a found file as text.
 */
package app.misc;

import android.util.Log;

import checks.KotlinChecks;
import collections.CollectionSortingKt;

import com.obdafen.app.model.Song;
import com.obdafen.app.model.lyrics.Lyrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

public abstract class LyricsFiles {
    /** Shared directory for {@code .lrc} files named {@code "title - artist.lrc"}. */

     public static final String LYRICS_DIR =
            android.support.v4.media.DataClassHelpers.concat(com.bumptech.glide.UiUtils.externalStorageDirectory().toString(), "/RetroMusic/lyrics/");

    // ── Embedded lyrics ────────────────────────────────────────────────────

    /**
     * Reads the LYRICS tag via JAudioTagger. Only returns the string when it is
     * time-synchronized; unsynced lyrics and read errors give null.
     */
    public static String readEmbeddedLyrics(String data) {
        KotlinChecks.requireNonNullParam("data", data);
        String raw;
        try {
            raw = AudioFileIO.read(new File(data))
                    .getTagOrCreateDefault()
                    .getFirst(FieldKey.LYRICS);
        } catch (Exception unused) {
            return null;
        }
        return Lyrics.isSynchronized(raw) ? raw : null;
    }

    // ── Filesystem ──────────────────────────────────────────────────────────

    public static String toLrcPath(String data) {
        // end is one past the last dot, or 0 when there is none.
        int end = data.lastIndexOf(".") + 1;
        String substring = data.substring(end);
        KotlinChecks.requireNonNullValue("substring(...)", substring);
        // Only the extension changes: "/mp3/a.mp3" gives "/mp3/a.lrc". A name with no dot gains
        // one: "/a.b/c" gives "/a.b/c.lrc".
        return (end > data.lastIndexOf("/") + 1 ? data.substring(0, end) : data + ".") + "lrc";
    }

    public static String buildLrcPath(String title, String artist) {
        // Title and artist are inserted unchanged, so a null one becomes the text null, and path
        // separators inside them create subdirectories.
        return LYRICS_DIR + title + " - " + artist + ".lrc";
    }

    public static String readFileText(File file) {
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            List<String> lines = kotlin.io.TextStreamsKt.readLines(br);
            // Lines are rejoined with \n, so the result has no trailing newline and the original
            // line endings are normalized.
            return CollectionSortingKt.joinLines(
                    lines,
                    "\n",
                    null,
                    null,
                    null,
                    62
            );
        } catch (Exception unused) {
            // A read failure returns an empty string, the same as an empty file.
            Log.i("Error", "Error Occurred");
            return "";
        }
    }

    public static File findLyricsFile(Song song) {
        KotlinChecks.requireNonNullParam("song", song);

        // Priority 1 — adjacent .lrc beside the audio file.
        String data = song.getData();
        // When a file beside the audio exists, the shared directory is never checked, and the
        // result is null if that file disappears before the second check.
        if (new File(toLrcPath(data)).exists()) {
            String data2 = song.getData();
            var path = toLrcPath(data2);
            File adjacent = new File(path);
            if (adjacent.exists()) return adjacent;
            return null;
        }

        // Priority 2 — user lyrics dir.
        String title = song.getTitle();
        String artistName = song.getArtistName();
        if (new File(buildLrcPath(title, artistName)).exists()) {
            String title2 = song.getTitle();
            String artistName2 = song.getArtistName();
            var inDirPath = buildLrcPath(title2, artistName2);
            File inDir = new File(inDirPath);
            if (inDir.exists()) return inDir;
        }

        return null;
    }
}
