package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback: a Kotlin (P) -> R, so lambdas convert. The other ClickCallback names
 * extend it.
 */
public interface ClickCallback<P, R> extends Function1<P, R> {
}
