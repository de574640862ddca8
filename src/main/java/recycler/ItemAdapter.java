package recycler;

import android.view.ViewGroup;

/** A BaseItemAdapter; subclasses override the library's names or createItemHolder and bindItem. */
public abstract class ItemAdapter extends BaseItemAdapter {

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    /** Creates a holder for the view type; reached only if onCreateViewHolder is not overridden. */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(
            getClass().getName() + " overrides neither onCreateViewHolder nor createItemHolder");
    }

    /** Binds the item at position; reached only when onBindViewHolder is not overridden. */
    public void bindItem(ItemHolder holder, int position) {
        throw new IllegalStateException(
            getClass().getName() + " overrides neither onBindViewHolder nor bindItem");
    }

    /** Redraws the row at position. */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
