package app.storage;

import android.net.Uri;

import com.obdafen.app.model.Song;
import com.obdafen.app.util.TextFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Access to a song's audio file: its content URI and stream copying. */
public final class SongStorage {
    private SongStorage() {
    }

    public static Uri getSongUri(Song song) {
        return TextFormatter.toMediaUri(song.getId());
    }

    /** Copies all of in to out through a buffer of bufferSize bytes; returns the bytes copied. Neither stream is closed. */
    public static long copyStream(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; total += n) out.write(buffer, 0, n);
        return total;
    }
}
