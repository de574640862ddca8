/*
 * Value holding a known app's name, package name and accepted signature set, compared and hashed
 * field by field.
 */
package app.misc;

import java.util.LinkedHashSet;

public final class KnownCallerInfo {

    public final String name;

    public final String packageName;

    public final LinkedHashSet signatures;

    /**
     * No null checks are made here, yet equals calls name, packageName and signatures directly, so
     * callers must pass non-null values.
     */
    public KnownCallerInfo(
            String name,
            String packageName,
            LinkedHashSet signatures) {
        this.name = name;
        this.packageName = packageName;
        this.signatures = signatures;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KnownCallerInfo)) return false;
        KnownCallerInfo that = (KnownCallerInfo) other;
        if (!name.equals(that.name)) return false;
        if (!packageName.equals(that.packageName)) return false;
        // Set equality ignores insertion order, so two instances holding the same signatures in a
        // different order are equal.
        if (!signatures.equals(that.signatures)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode() * 31;
        result = android.support.v4.media.DataClassHelpers.hashStep(packageName, result, 31);
        return signatures.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "KnownCallerInfo(" +
                "name=" + name + ", " +
                "packageName=" + packageName + ", " +
                "signatures=" + signatures +
                ")";
    }
}
