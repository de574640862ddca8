package compat;

import android.os.Bundle;

/** The typed Bundle getter of API 33+. */
public final class TypedBundleAccess {
    public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
