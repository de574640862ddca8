/*
 * Pairs a signature string with a boolean release flag, with value-based equality, hash and string
 * form.
 */
package app.misc;

import checks.KotlinChecks;

public final class KnownSignature {

    public final String signature;

    public final boolean release;

    public KnownSignature(
            String signature,
            boolean release) {
        this.signature = signature;
        this.release = release;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KnownSignature)) return false;
        KnownSignature that = (KnownSignature) other;
        if (!KotlinChecks.areEqual(signature, that.signature)) return false;
        if (release != that.release) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // signature is dereferenced, so hashCode needs it non-null even though equals tolerates
        // null; 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int result = signature.hashCode();
        result = 31 * result + (release ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "KnownSignature(" +
                "signature=" + signature + ", " +
                "release=" + release +
                ")";
    }
}
