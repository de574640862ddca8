/*
 * Fills a list in one of three modes, fixed by the constructor that built the adapter: rows of
 * headers and options, path strings, or label strings. onCreateViewHolder, getItemViewType and
 * onBindViewHolder all switch on the same kind, so the holder created for a mode is the one its
 * bind branch casts to. Every option-like item is drawn as a styled card with its hint icon
 * hidden. Clicks go to the single onItemClick callback, which receives an option's id, a path
 * string or a label's position.
 */
package app.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import app.ui.bindings.HeaderBinding;
import app.ui.bindings.MelodicOptionsBinding;
import app.ui.common.CardViewHolder;
import app.ui.common.IndexedClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.builders.ListBuilder;

import callbacks.ClickCallback;

import checks.KotlinChecks;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class SectionAdapter extends ItemAdapter {
    /**
     * 0 means header and option rows, 1 means paths and 2 means labels. The constructor sets it
     * once.
     */
    public final int kind;
    public final List items;
    public final ClickCallback onItemClick;

    /**
     * Chosen when the argument's static type is ArrayList. A variable declared only as List picks
     * the label constructor instead, even if it holds an ArrayList at run time.
     */
    public SectionAdapter(ArrayList items, ClickCallback onItemClick) {
        super();

        this.kind = 1;
        KotlinChecks.checkParameter("items", items);
        this.items = items;
        this.onItemClick = onItemClick;
    }

    /**
     * Label mode: each string becomes a card, and a click on it reports the item's position.
     */
    public SectionAdapter(List items, ClickCallback onItemClick) {
        super();

        this.kind = 2;
        KotlinChecks.checkParameter("items", items);
        this.items = items;
        this.onItemClick = onItemClick;
    }

    /**
     * Row mode: the list may hold only HeaderRow and OptionRow items, because getItemViewType
     * throws NoWhenBranchMatchedException for anything else.
     */
    public SectionAdapter(ListBuilder rows, ClickCallback onItemClick) {
        super();

        this.kind = 0;
        KotlinChecks.checkParameter("rows", rows);
        this.items = rows;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 0:
                // Headers map to type 0 and options to type 1. onCreateViewHolder relies on these
                // two values to choose a layout.
                Row rowAtPosition = (Row)this.items.get(position);
                int type;
                if (rowAtPosition instanceof HeaderRow) {
                    type = 0;
                } else {
                    if (!(rowAtPosition instanceof OptionRow)) throw new NoWhenBranchMatchedException();
                    type = 1;
                }
                return type;
            default:
                // Path and label modes use the base type, and their create branches ignore
                // viewType.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        switch (kind) {
            case 2:
                {
                    CardViewHolder cardViewHolder = (CardViewHolder) holder;
                    String label = (String) this.items.get(position);
                    KotlinChecks.checkParameter("label", label);
                    ClickCallback clickCallback = this.onItemClick;
                    KotlinChecks.checkParameter("onClick", clickCallback);
                    MelodicOptionsBinding binding = cardViewHolder.binding;
                    ((MaterialTextView) binding.titleView).setText(label);
                    ((AppCompatImageView) binding.hintView).setVisibility(View.GONE);
                    MaterialCardView card = (MaterialCardView) binding.root;
                    KotlinChecks.checkExpression("getRoot(...)", card);
                    MelodicViewExtensionsKt.applyOptionCardStyle(card, false);
                    // The listener captures the position at bind time, and the callback receives
                    // that index.
                    card.setOnClickListener(new IndexedClickListener(position, clickCallback::invoke));
                    return;
                }
            case 1:
                {
                    // This is the preferences CardViewHolder that onCreateViewHolder creates in
                    // path mode; the other CardViewHolder class would fail this cast.
                    preferences.CardViewHolder pathViewHolder = (preferences.CardViewHolder) holder;
                    String path = (String) this.items.get(position);
                    KotlinChecks.checkParameter("path", path);
                    ClickCallback clickCallback = this.onItemClick;
                    KotlinChecks.checkParameter("onClick", clickCallback);
                    MelodicOptionsBinding binding = pathViewHolder.binding;
                    ((MaterialTextView) binding.titleView).setText(path);
                    ((AppCompatImageView) binding.hintView).setVisibility(View.GONE);
                    MaterialCardView card = (MaterialCardView) binding.root;
                    KotlinChecks.checkExpression("getRoot(...)", card);
                    MelodicViewExtensionsKt.applyOptionCardStyle(card, false);
                    // Clicks report the path string itself through ActionClickListener kind 1.
                    card.setOnClickListener(new ActionClickListener(clickCallback, 1, path));
                    return;
                }
            default:
                {
                    Row row = (Row) this.items.get(position);
                    if (row instanceof HeaderRow) {
                        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                        HeaderRow headerRow = (HeaderRow) row;
                        HeaderBinding binding = headerViewHolder.binding;
                        binding.title.setText(headerRow.titleRes);
                        TextView textView = binding.title;
                        Context context = binding.root.getContext();
                        KotlinChecks.checkExpression("getContext(...)", context);
                        // The title color is the current accent color, set on every bind together
                        // with the text from the row's resource id.
                        textView.setTextColor(MelodicViewExtensionsKt.getAccentColor(context));
                    } else if (row instanceof OptionRow) {
                        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                        OptionRow optionRow = (OptionRow) row;
                        ClickCallback clickCallback = this.onItemClick;
                        KotlinChecks.checkParameter("onClick", clickCallback);
                        MelodicOptionsBinding binding = optionViewHolder.binding;
                        TextView label = (MaterialTextView) binding.titleView;
                        MaterialCardView card = (MaterialCardView) binding.root;
                        label.setText(optionRow.labelRes);
                        ((AppCompatImageView) binding.hintView).setVisibility(View.GONE);
                        KotlinChecks.checkExpression("getRoot(...)", card);
                        MelodicViewExtensionsKt.applyOptionCardStyle(card, false);
                        // ActionClickListener kind 0 reports this row's optionId to the callback.
                        card.setOnClickListener(new ActionClickListener(clickCallback, 0, optionRow));
                    }
                    return;
                }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 2:
                {
                    MelodicOptionsBinding optionsBinding = MelodicOptionsBinding.inflateOption(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    return new CardViewHolder(optionsBinding);
                }
            case 1:
                {
                    MelodicOptionsBinding optionsBinding = MelodicOptionsBinding.inflateOption(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    return new preferences.CardViewHolder(optionsBinding);
                }
            default:
                {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    ItemHolder holder;
                    // viewType 0 builds a header. Any other value builds an option card, matching
                    // the two types that getItemViewType returns.
                    if (viewType == 0) {
                        View view = inflater.inflate(R.layout.item_melodic_section_header, viewGroup, false);
                        if (view == null) {
                            throw new NullPointerException("rootView");
                        }
                        MaterialTextView textView = (MaterialTextView) view;
                        // The inflated view is both the binding's root and its title, so the
                        // header layout's root must be a MaterialTextView.
                        HeaderBinding headerBinding = new HeaderBinding(textView, textView, 0);
                        holder = new HeaderViewHolder(headerBinding);
                    } else {
                        MelodicOptionsBinding optionsBinding = MelodicOptionsBinding.inflateOption(inflater, viewGroup);
                        holder = new OptionViewHolder(optionsBinding);
                    }
                    return holder;
                }
        }
    }
}
