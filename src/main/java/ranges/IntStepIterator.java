/*
 * Steps from first towards last by step, returning each value in turn and stopping once it has
 * returned last.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/** Iterates an int progression; callers read the public hasNext flag directly. */
public class IntStepIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntStepIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // For first 5, last 1 and step 1 the range is empty, so hasNext starts false.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // For first 1, last 5 and step 2, the calls return 1, 3 and then 5, which clears hasNext;
        // one more call throws.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
