package app.misc;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.Map;

import lists.ListItem;

/**
 * Kind 1 orders {@code Map.Entry} objects by their Integer value, descending; every other kind
 * orders {@link ListItem}s ascending by {@link ListItem#order}.
 */
public final class ValueComparator implements Comparator {

    public static ValueComparator byScore;

    public static ValueComparator byCount;

    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Raw Comparator: a kind whose cast does not fit the elements throws ClassCastException.
        switch (kind) {
            case 0: {
                ListItem a = (ListItem) o1;
                ListItem b = (ListItem) o2;
                // Negative when a sorts first, e.g. orders 3 and 7 give 3 - 7 = -4.
                return a.order - b.order;
            }
            case 1: {
                Map.Entry a = (Map.Entry) o1;
                // Values are cast to Integer, so any other value type throws. Passing b before a
                // gives the reverse order.
                Map.Entry b = (Map.Entry) o2;
                // Descending by value.
                return ComparisonsKt.compareValues((Integer) b.getValue(), (Integer) a.getValue());
            }
            default: {
                ListItem a = (ListItem) o1;
                ListItem b = (ListItem) o2;
                return a.order - b.order;
            }
        }
    }
}
