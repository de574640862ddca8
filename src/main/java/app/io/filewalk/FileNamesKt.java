/*
 * Strips a file name from its last dot onward, so "a.tar.gz" gives "a.tar"; a name with no dot
 * comes back whole.
 */
package app.io.filewalk;

import java.io.File;

import checks.KotlinChecks;

public abstract class FileNamesKt {

    public static String nameWithoutExtension(File aFile) {

        KotlinChecks.checkParameterNotNull("<this>", aFile);
        String name = aFile.getName();
        KotlinChecks.checkValueNotNull("getName(...)", name);
        return kotlin.text.StringsKt.substringBeforeLast(name, ".", name);
    }
}
