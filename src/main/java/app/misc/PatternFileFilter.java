package app.misc;

import checks.KotlinChecks;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
    /**
     * Raw list: each element must be a Pattern, or accept throws ClassCastException.
     */
    public final ArrayList patterns;

    public PatternFileFilter(final ArrayList patterns) {
        this.patterns = patterns;
    }

    @Override
    public final boolean accept(File f) {
        ArrayList ps = patterns;
        KotlinChecks.requireNonNullParam("$patterns", ps);
        KotlinChecks.requireNonNullParam("f", f);
        int size = ps.size();
        for (int i = 0; i < size; i++) {
            Object p = ps.get(i);
            // matches() must cover the whole file name (not the path). The first hit wins, and an
            // empty list accepts nothing.
            if (((Pattern) p).matcher(f.getName()).matches()) return true;
        }
        return false;
    }
}
