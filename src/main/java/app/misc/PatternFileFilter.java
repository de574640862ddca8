/*
 * FileFilter that accepts a file whose bare name fully matches any pattern in the list; an empty
 * list accepts nothing.
 */
package app.misc;

import checks.KotlinChecks;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
    public final ArrayList patterns;

    public PatternFileFilter(final ArrayList patterns) {
        this.patterns = patterns;
    }

    @Override
    public final boolean accept(File f) {
        ArrayList patternList = patterns;
        KotlinChecks.requireNonNullParam("$patterns", patternList);
        KotlinChecks.requireNonNullParam("f", f);
        int size = patternList.size();
        for (int i = 0; i < size; i++) {
            Object candidate = patternList.get(i);
            // matches() requires the whole name to match, not just a substring; each element must
            // be a Pattern or the cast throws.
            if (((Pattern) candidate).matcher(f.getName()).matches()) return true;
        }
        return false;
    }
}
