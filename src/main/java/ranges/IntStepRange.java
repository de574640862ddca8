package ranges;

import kotlin.ranges.IntProgression;

/** A Kotlin IntProgression (first..last by step) whose iterator is an IntStepIterator. */
public class IntStepRange extends IntProgression {
    public IntStepRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public IntStepIterator iterator() {
        return new IntStepIterator(getFirst(), getLast(), getStep());
    }
}
