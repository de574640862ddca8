package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** A NavController destination listener told only the new destination's id and label. */
public interface DestinationListener extends NavController.OnDestinationChangedListener {
    void onDestinationChanged(NavController controller, Destination destination);

    @Override
    default void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        onDestinationChanged(controller, new Destination(destination));
    }
}
