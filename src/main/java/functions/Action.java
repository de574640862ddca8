package functions;

import kotlin.jvm.functions.Function0;

/** A no-argument callback: a Kotlin () -> R, so lambdas convert. NoArgFunction extends it. */
public interface Action<R> extends Function0<R> {
}
