package navigation;

import androidx.navigation.NavDestination;

/** The id and label of the destination a NavController moved to. */
public final class Destination {
    public final int id;
    public final CharSequence label;

    public Destination(NavDestination destination) {
        this.id = destination.getId();
        this.label = destination.getLabel();
    }
}
