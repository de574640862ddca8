package app.text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** The charset text is encoded in: UTF-8. */
public final class TextEncoding {
    public static final Charset CHARSET = Charsets.UTF_8;

    private TextEncoding() {
    }
}
