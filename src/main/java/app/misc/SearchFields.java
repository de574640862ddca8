/*
 * Immutable set of eight flags choosing the song fields a query is checked against, with value
 * equality, so two settings are equal exactly when every flag matches.
 */
package app.misc;

/**
 * Which song fields a search query is matched against.
 */
public final class SearchFields {
    public final boolean title;
    public final boolean artist;

    public final boolean albumArtist;

    public final boolean album;

    public final boolean composer;

    public final boolean year;

    public final boolean filename;

    public final boolean folder;

    /**
     * Arguments are positional booleans in the same order as the fields, title first and folder
     * last, so swapping two of them in a call still compiles.
     */
    public SearchFields(boolean title, boolean artist, boolean albumArtist, boolean album, boolean composer, boolean year, boolean filename, boolean folder) {
        this.title = title;
        this.artist = artist;
        this.albumArtist = albumArtist;
        this.album = album;
        this.composer = composer;
        this.year = year;
        this.filename = filename;
        this.folder = folder;
    }

    /** True if at least one field is enabled. */
    public boolean hasAnyField() {
        return title || artist || albumArtist || album || composer || year
                || filename || folder;
    }

    /**
     * Every flag is compared; adding a field means updating equals, hashCode and toString
     * together.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchFields)) return false;
        SearchFields that = (SearchFields) other;
        if (title != that.title) return false;
        if (artist != that.artist) return false;
        if (albumArtist != that.albumArtist) return false;
        if (album != that.album) return false;
        if (composer != that.composer) return false;
        if (year != that.year) return false;
        if (filename != that.filename) return false;
        return folder == that.folder;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 or 1237, the Boolean.hashCode values, and the running result
        // is multiplied by 31 before the next flag is added, in declaration order; changing that
        // order changes every hash.
        int result = title ? 1231 : 1237;
        result = 31 * result + (artist ? 1231 : 1237);
        result = 31 * result + (albumArtist ? 1231 : 1237);
        result = 31 * result + (album ? 1231 : 1237);
        result = 31 * result + (composer ? 1231 : 1237);
        result = 31 * result + (year ? 1231 : 1237);
        result = 31 * result + (filename ? 1231 : 1237);
        result = 31 * result + (folder ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "SearchFields(" +
                "title=" + title + ", " +
                "artist=" + artist + ", " +
                "albumArtist=" + albumArtist + ", " +
                "album=" + album + ", " +
                "composer=" + composer + ", " +
                "year=" + year + ", " +
                "filename=" + filename + ", " +
                "folder=" + folder +
                ")";
    }
}
