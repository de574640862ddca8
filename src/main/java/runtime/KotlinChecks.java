package runtime;

/** Same checks as checks.KotlinChecks, under the name these callers import. */
public final class KotlinChecks extends checks.KotlinChecks {
}
