package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another through one host adapter (ConcatAdapter's controller):
 * the host and the wrapped adapters in list order.
 */
public class AdapterController {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> hostAdapter;
    public final List<WrappedAdapter> wrappers = new ArrayList<>();

    public AdapterController(RecyclerView.Adapter<RecyclerView.ViewHolder> hostAdapter) {
        this.hostAdapter = hostAdapter;
    }

    /** The host position of the wrapper's first item: the item counts of the wrappers before it. */
    public int offsetOf(WrappedAdapter wrapper) {
        int offset = 0;
        for (WrappedAdapter each : wrappers) {
            if (each == wrapper) {
                return offset;
            }
            offset += each.cachedItemCount;
        }
        throw new IllegalArgumentException("Cannot find wrapper for " + wrapper.adapter);
    }

    /**
     * The host may restore its state only when every wrapped adapter allows it; an empty one with
     * PREVENT_WHEN_EMPTY prevents it too.
     */
    public void updateStateRestorationPolicy() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (WrappedAdapter each : wrappers) {
            RecyclerView.Adapter.StateRestorationPolicy own = each.adapter.getStateRestorationPolicy();
            if (own == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    || (own == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && each.cachedItemCount == 0)) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        if (policy != hostAdapter.getStateRestorationPolicy()) {
            hostAdapter.setStateRestorationPolicy(policy);
        }
    }
}
