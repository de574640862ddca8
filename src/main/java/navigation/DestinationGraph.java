package navigation;

import androidx.navigation.NavGraph;

/** The start destination of a navigation graph. */
public final class DestinationGraph {
    public final int startDestinationId;

    public DestinationGraph(NavGraph graph) {
        this.startDestinationId = graph.getStartDestinationId();
    }
}
