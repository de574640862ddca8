package va;

import checks.KotlinChecks;

/** Short names for checks.KotlinChecks: c, e, f and m, each called with the name first. */
public final class f_2 {

    private f_2() {
    }

    /** checkNotNull. */
    public static void c(Object value) {
        KotlinChecks.checkNotNull(value);
    }

    /** checkNotNullExpressionValue. */
    public static void e(String expression, Object value) {
        KotlinChecks.checkNotNullExpressionValue(expression, value);
    }

    /** checkNotNullParameter. */
    public static void f(String name, Object value) {
        KotlinChecks.checkNotNullParameter(name, value);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void m(String propertyName) {
        KotlinChecks.throwUninitializedPropertyAccessException(propertyName);
    }
}
