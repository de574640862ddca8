/*
 * Recycler adapter that shows language options as cards and marks the one whose code equals
 * selectedLanguage. The owner fills items directly and then calls notifyDataSetChanged, because
 * the adapter has no setter. Each bind styles the selected card differently, with an accent badge,
 * a visible check and the selected card style. It also wires a click that hands that row's option
 * to an OnboardingLanguageSelectedCallback wrapping this adapter. getItemCount follows items, and
 * every row uses the single language layout.
 */
package com.obdafen.app.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.bindings.MelodicLayoutBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import functions.ClickCallback;

import java.util.ArrayList;

import app.ui.items.ActionClickListener;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import theme.ThemeUtils;

import ui.CardViewHolder;
import ui.LanguageOption;

public class OnboardingLanguageAdapter extends ItemAdapter {
    /**
     * Filled and cleared by the owning code; the adapter only reads it by position.
     */
    public final ArrayList<LanguageOption> items;
    public final ClickCallback onLanguageSelected;
    /**
     * Not final, so it can change after construction; the change shows only on rows bound
     * afterwards. If it is null, no row matches and none is marked.
     */
    public String selectedLanguage;

    public OnboardingLanguageAdapter(String selectedLanguage, ClickCallback onLanguageSelected) {
        this.selectedLanguage = selectedLanguage;
        this.onLanguageSelected = onLanguageSelected;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) itemHolder;
        ArrayList arrayList = this.items;
        LanguageOption languageOption = (LanguageOption) arrayList.get(position);
        // Calls equals on the option's code, so an option with a null code would throw here.
        boolean selected = ((LanguageOption) arrayList.get(position)).code.equals(this.selectedLanguage);
        // A new callback is made on each bind, and each one holds a reference back to this
        // adapter.
        OnboardingLanguageSelectedCallback clickCallback = new OnboardingLanguageSelectedCallback(this);
        MelodicLayoutBinding binding = cardViewHolder.binding;
        MaterialCardView root = (MaterialCardView) binding.root;
        AppCompatImageView confirmButton = (AppCompatImageView) binding.confirmButton;
        Context context = root.getContext();
        int accentColor = MelodicViewExtensionsKt.getAccentColor(context);
        int onAccentColor = ThemeUtils.palette(context).onAccentColor;
        int highlightColor = MelodicViewExtensionsKt.getHighlightColor(context);
        TextView titleView = (MaterialTextView) binding.titleView;
        titleView.setText(languageOption.name);
        titleView.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context));
        TextView messageView = (MaterialTextView) binding.messageView;
        messageView.setText(languageOption.subtitle);
        messageView.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context));
        MaterialTextView cancelButton = (MaterialTextView) binding.cancelButton;
        cancelButton.setText(languageOption.badge);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The badge is a circle filled with the accent color when chosen and
        // the highlight color otherwise.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(selected ? accentColor : highlightColor);
        cancelButton.setBackground(gradientDrawable);
        // The badge text takes the opposite role, onAccent on the accent fill and accent on the
        // highlight fill, so it stays readable in both states.
        cancelButton.setTextColor(selected ? onAccentColor : accentColor);
        // Only the chosen row shows the check, and GONE frees its
        // space in the other rows.
        confirmButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        confirmButton.setImageTintList(ColorStateList.valueOf(accentColor));
        MelodicViewExtensionsKt.applyOptionCardStyle(root, selected);
        // The click listener carries this row's LanguageOption, so a click reports the option
        // bound here and not a position that could be stale.
        root.setOnClickListener(new ActionClickListener(clickCallback, 14, languageOption));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every holder wraps the language
        // card layout.
        MelodicLayoutBinding binding = MelodicLayoutBinding.inflateLanguage(LayoutInflater.from(parent.getContext()), parent);
        return new CardViewHolder(binding);
    }
}
