/*
 * Checks lyrics parsing and lookup with no screen involved. It covers plain text against LRC,
 * which timed line is current at a given play time under a positive and a negative offset, text
 * with no timed lines, and finding a song's .lrc file when its folder is named like its extension.
 * Koin is stopped after each test.
 */
package com.obdafen.app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdafen.app.model.lyrics.AbsSynchronizedLyrics;
import com.obdafen.app.model.lyrics.Lyrics;
import com.obdafen.app.model.lyrics.SynchronizedLyricsLRC;
import app.misc.LyricsFiles;
import com.obdafen.app.model.Song;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void plainAndLrcTextParseApartAndLinesFollowTheClock() {
        // "[live]" is not a time tag, so the text stays plain. The leading spaces and the trailing
        // newline are dropped, the run of blank lines becomes one, and line breaks come back as
        // \r\n.
        Lyrics plain = Lyrics.parse(null, "  first\n\n\n\nsecond [live]\n");
        assertFalse(plain.isSynchronized());
        assertFalse(Lyrics.isSynchronized("first\nsecond"));
        assertEquals("first\r\n\r\nsecond [live]", plain.getText());

        String lrc = "[ar:Band]\n[offset:+1000]\n[00:01.00]one\n[00:05.50][01:00.25]chorus\n[00:30.5]two";
        assertTrue(Lyrics.isSynchronized(lrc));
        AbsSynchronizedLyrics synced = (AbsSynchronizedLyrics) Lyrics.parse(null, lrc);
        assertTrue(synced.isSynchronized());
        // offset 1000 + 500 ms lead: 3999 ms is still "one", 4000 ms reaches the line at 5.5 s
        assertEquals("one", synced.getLine(0));
        assertEquals("one", synced.getLine(3999));
        assertEquals("chorus", synced.getLine(4000));
        assertEquals("two", synced.getLine(29000));
        // 01:00.25 is 60250 ms, and the 1500 ms shift of offset plus lead brings it to 58750.
        assertEquals("chorus", synced.getLine(58750));
        // A line with two stamps appears once for each stamp, in time order. The [ar:] and
        // [offset:] tags are not part of the text.
        assertEquals("one\r\nchorus\r\ntwo\r\nchorus", synced.getText());
    }

    @Test
    public void negativeOffsetDelaysLines() {
        AbsSynchronizedLyrics synced = (AbsSynchronizedLyrics) Lyrics.parse(null, "[offset:-2000]\n[00:00.00]a\n[00:10.00]b");
        // An offset of -2000 and the 500 ms lead give 10000 + 2000 - 500 = 11500, so b starts at
        // 11500.
        assertEquals("a", synced.getLine(11499));
        assertEquals("b", synced.getLine(11500));
    }

    @Test
    public void emptySynchronizedLyricsDoNotThrow() {
        SynchronizedLyricsLRC empty = new SynchronizedLyricsLRC();
        // With no timed lines the lyrics are invalid, yet getLine returns an empty string instead
        // of throwing, and getText gives back the raw text unchanged.
        empty.setData(null, "[ar:Band]\n[ti:No timed lines]").parse(false);
        assertFalse(empty.isValid());
        assertEquals("", empty.getLine(1000));
        assertEquals("[ar:Band]\n[ti:No timed lines]", empty.getText());
    }

    @Test
    public void lrcBesideASongInAFolderNamedLikeItsExtension() throws Exception {
        // The folder's name equals the song's extension, and the expected result is tune.lrc
        // inside that folder.
        File dir = tmp.newFolder("mp3");
        File lrc = new File(dir, "tune.lrc");
        Files.writeString(lrc.toPath(), "[00:01.00]x");
        // The song's tune.mp3 is never created. Only the .lrc file exists on disk.
        Song song = new Song(1, "Tune", 1, 2020, 1000, new File(dir, "tune.mp3").getPath(), 0, 1, "Album", 1, "Band", null, null);
        assertEquals(lrc, LyricsFiles.findLyricsFile(song));
    }
}
