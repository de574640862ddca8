package com.obdafen.app.model.lyrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** LRC lyrics: "[mm:ss.xx]text" lines, several time tags a line allowed, and an "[offset:ms]" tag. */
public class SynchronizedLyricsLRC extends AbsSynchronizedLyrics {
    private static final Pattern LRC_LINE = Pattern.compile("((?:\\[.*?])+)(.*)");
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d{2}(?:\\.\\d+)?)]");
    private static final Pattern LRC_OFFSET = Pattern.compile("\\[offset:([+-]?\\d+)]", Pattern.CASE_INSENSITIVE);

    /** With check set, stops at the first timed line: enough to tell that the text is LRC. */
    @Override
    public SynchronizedLyricsLRC parse(boolean check) {
        if (parsed || data == null) return this;
        for (String line : data.split("\r?\n")) {
            line = line.trim();
            Matcher offset = LRC_OFFSET.matcher(line);
            if (offset.matches()) {
                this.offset = Integer.parseInt(offset.group(1));
                continue;
            }
            Matcher matcher = LRC_LINE.matcher(line);
            if (!matcher.matches()) continue;
            String text = matcher.group(2).trim();
            Matcher time = LRC_TIME.matcher(matcher.group(1));
            while (time.find()) {
                int ms = (int) (Integer.parseInt(time.group(1)) * 60000L + Math.round(Double.parseDouble(time.group(2)) * 1000));
                valid = true;
                if (check) return this;
                lines.append(ms, text);
            }
        }
        parsed = true;
        return this;
    }
}
