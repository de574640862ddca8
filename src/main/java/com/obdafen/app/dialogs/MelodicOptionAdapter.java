/*
 * Binds each MelodicOption from a fixed list to an option card. Each row shows the option's label,
 * shows the hint view only when the option is selected, and styles the card by the same flag.
 * Tapping a card passes that option on through onClick. Selection is read at bind time and never
 * changed here, so a new selection shows only after the rows are rebound.
 */
package com.obdafen.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import java.util.List;

import app.ui.bindings.MelodicOptionsBinding;
import app.ui.common.OptionCardViewHolder;
import app.ui.items.ActionClickListener;
import callbacks.ClickCallback;
import kotlin.Unit;
import recycler.ItemAdapter;
import recycler.ItemHolder;

/** Rows of the options sheet: each option's label, a check on the selected one; a tap hands the option on. */
public final class MelodicOptionAdapter extends ItemAdapter {
    /**
     * Read but never modified by the adapter.
     */
    public final List<MelodicOptionsBottomSheet.MelodicOption> options;
    public final ClickCallback<MelodicOptionsBottomSheet.MelodicOption, Unit> onClick;

    public MelodicOptionAdapter(List<MelodicOptionsBottomSheet.MelodicOption> options,
                                ClickCallback<MelodicOptionsBottomSheet.MelodicOption, Unit> onClick) {
        this.options = options;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts to OptionCardViewHolder, so holders must come from here.
        return new OptionCardViewHolder(MelodicOptionsBinding.inflateOption(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MelodicOptionsBottomSheet.MelodicOption option = options.get(position);
        MelodicOptionsBinding binding = ((OptionCardViewHolder) holder).binding;
        ((TextView) binding.titleView).setText(option.getLabel());
        ((View) binding.hintView).setVisibility(option.getSelected() ? View.VISIBLE : View.GONE);
        MaterialCardView card = (MaterialCardView) binding.root;
        // The same selected flag drives the card style, so label, mark and card always agree.
        MelodicViewExtensionsKt.applyOptionCardStyle(card, option.getSelected());
        // A new listener on each bind carries this position's option, so a recycled card reports
        // its current option.
        card.setOnClickListener(new ActionClickListener(onClick, 8, option));
    }
}
