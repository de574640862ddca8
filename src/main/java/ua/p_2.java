package ua;

import kotlin.jvm.functions.Function2;

/** A two-argument callback: a Kotlin (P1, P2) -> R, so lambdas convert. */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
}
