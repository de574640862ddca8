/*
 * Immutable record of a calling app's name, package name, uid, signature and permission set, with
 * field-by-field equals, hashCode and toString so instances can be compared or used as keys.
 */
package app.misc;

import checks.KotlinChecks;

import java.util.Set;

public final class CallerPackageInfo {

    public final String name;

    public final String packageName;

    public final int uid;

    public final String signature;

    public final Set permissions;

    /**
     * name and permissions pass through KotlinChecks.requireNonNullParam; packageName and
     * signature get no such check and may be null.
     */
    public CallerPackageInfo(String name, String packageName, int uid, String signature, Set permissions) {
        KotlinChecks.requireNonNullParam("name", name);
        KotlinChecks.requireNonNullParam("permissions", permissions);
        this.name = name;
        this.packageName = packageName;
        this.uid = uid;
        this.signature = signature;
        this.permissions = permissions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallerPackageInfo that)) return false;
        if (!KotlinChecks.areEqual(name, that.name)) return false;
        if (!KotlinChecks.areEqual(packageName, that.packageName)) return false;
        if (uid != that.uid) return false;
        if (!KotlinChecks.areEqual(signature, that.signature)) return false;
        // permissions uses the set's own equality, so element order does not matter between Set
        // instances.
        if (!KotlinChecks.areEqual(permissions, that.permissions)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is added in declaration order and the running result is multiplied by 31; a
        // null signature adds 0, while name and permissions are dereferenced directly.
        int result = name.hashCode() * 31;
        result = (android.support.v4.media.DataClassHelpers.hashStep(packageName, result, 31) + uid) * 31;
        result = (result + (signature == null ? 0 : signature.hashCode())) * 31;
        return permissions.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "CallerPackageInfo(" +
                "name=" + name + ", " +
                "packageName=" + packageName + ", " +
                "uid=" + uid + ", " +
                "signature=" + signature + ", " +
                "permissions=" + permissions +
                ")";
    }
}
