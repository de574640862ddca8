/*
 * Holds a shared regex matching single whitespace characters, newlines included.
 */
package app.misc;

import kotlin.text.Regex;

/** Shared text-processing regexes. */
public abstract class TextPatterns {

    public static final Regex WHITESPACE_REGEX = new Regex("\\s|\\n");
}
