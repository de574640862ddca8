package solver;

/** An object that a pool holds for reuse (a pooled solver row or variable). */
public interface PoolItem {
}
