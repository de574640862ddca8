/*
 * Shows each CategoryInfo as an option card, and a tap flips its visible flag on the object inside
 * categories, so whoever holds that list sees the change; nothing is saved here. Each bind sets
 * the title, hint visibility and card style from the flag.
 */
package app.library.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.model.CategoryInfo;

import java.util.ArrayList;

import app.ui.bindings.MelodicOptionsBinding;
import app.ui.items.OptionViewHolder;
import recycler.ItemAdapter;
import recycler.ItemHolder;

/** Rows of the library categories dialog: each tab's name, checked when visible; a tap toggles it. */
public final class CategoryAdapter extends ItemAdapter {
    /**
     * The adapter keeps no copy, so replacing this list needs notifyChanged to redraw.
     */
    public ArrayList<CategoryInfo> categories;

    public CategoryAdapter(ArrayList<CategoryInfo> categories) {
        this.categories = categories;
    }

    /** Redraws every row after categories changed. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(MelodicOptionsBinding.inflateOption(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CategoryInfo info = categories.get(position);
        MelodicOptionsBinding binding = ((OptionViewHolder) holder).binding;
        ((TextView) binding.titleView).setText(info.getCategory().name());
        ((View) binding.hintView).setVisibility(info.getVisible() ? View.VISIBLE : View.GONE);
        MaterialCardView card = (MaterialCardView) binding.root;
        MelodicViewExtensionsKt.applyOptionCardStyle(card, info.getVisible());
        // The position is read when the click happens, not captured at bind time, so the redrawn
        // row is the holder's current one even after items moved.
        card.setOnClickListener(v -> {
            info.setVisible(!info.getVisible());
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }
}
