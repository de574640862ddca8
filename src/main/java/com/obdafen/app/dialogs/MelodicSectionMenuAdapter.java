/*
 * Binds each MenuAction from a fixed list to the same option card layout the options sheet uses.
 * Each row shows only the action's label. The hint is always hidden and the card always uses its
 * unselected style, since menu actions have no selection. Tapping a card passes that action on
 * through onClick.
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
import app.ui.items.ActionClickListener;
import callbacks.ClickCallback;
import kotlin.Unit;
import preferences.CardViewHolder;
import recycler.ItemAdapter;
import recycler.ItemHolder;

/** Rows of the section menu sheet: each action's label; a tap hands the action on. */
public final class MelodicSectionMenuAdapter extends ItemAdapter {
    /**
     * Read but never modified by the adapter.
     */
    public final List<MelodicSectionMenuBottomSheet.MenuAction> actions;
    public final ClickCallback<MelodicSectionMenuBottomSheet.MenuAction, Unit> onClick;

    public MelodicSectionMenuAdapter(List<MelodicSectionMenuBottomSheet.MenuAction> actions,
                                     ClickCallback<MelodicSectionMenuBottomSheet.MenuAction, Unit> onClick) {
        this.actions = actions;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts to CardViewHolder, so holders must come from here.
        return new CardViewHolder(MelodicOptionsBinding.inflateOption(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MelodicSectionMenuBottomSheet.MenuAction action = actions.get(position);
        MelodicOptionsBinding binding = ((CardViewHolder) holder).binding;
        ((TextView) binding.titleView).setText(action.getLabel());
        ((View) binding.hintView).setVisibility(View.GONE);
        MaterialCardView card = (MaterialCardView) binding.root;
        // false gives every row the unselected card style.
        MelodicViewExtensionsKt.applyOptionCardStyle(card, false);
        // A new listener on each bind carries this position's action, so a recycled card reports
        // its current action.
        card.setOnClickListener(new ActionClickListener(onClick, 9, action));
    }
}
