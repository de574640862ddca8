package kotlinsupport;

/** kotlin.jvm.internal.Reflection under the name these callers import (getOrCreateKotlinClass). */
public final class Reflection extends kotlin.jvm.internal.Reflection {
}
