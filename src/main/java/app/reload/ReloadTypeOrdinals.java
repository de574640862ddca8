/*
 * Builds a table from each ReloadType ordinal to a case number from 1 to 8, read as
 * CASES[type.ordinal()] by switches elsewhere; any constant not listed keeps slot value 0.
 */
package app.reload;

import com.obdafen.app.fragments.ReloadType;

public
abstract
class ReloadTypeOrdinals
{
    public static final int[] CASES;

    static {
        int[] mapping = new int[ReloadType.values().length];
        // Each assignment sits in its own try, so a constant missing at runtime (NoSuchFieldError)
        // leaves only its own slot at 0 and does not abort class initialization.
        try {
            mapping[ReloadType.Songs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.Albums.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.Artists.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.HomeSections.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.Playlists.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.Genres.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.Suggestions.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReloadType.LibraryStats.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        CASES = mapping;
    }
}
