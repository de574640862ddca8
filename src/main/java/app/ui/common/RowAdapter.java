/*
 * Binds a list to recycler rows in one of two layouts, chosen by constructor: the ListBuilder
 * constructor sets kind 0 for text rows built from SheetRow, and the List constructor sets kind 1
 * for license credit cards. createItemHolder inflates the holder for the kind. bindItem casts the
 * holder and the item at the position to the matching types and styles them. getItemCount reports
 * the list size. The list is stored as passed, not copied.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.ViewExtensionsKt;
import com.obdafen.app.model.LicenseCredit;

import app.ui.bindings.HeaderBinding;
import bindings.PlaylistNameBinding;
import app.ui.bindings.MelodicPlaylistNameBinding;

import app.library.stats.FeatureCardHolder;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

import checks.KotlinChecks;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class RowAdapter extends ItemAdapter {
    /**
     * 0 means sheet rows and 1 means license cards. Every switch sends any non-zero value to the
     * card branch.
     */
    public final int kind;
    /**
     * Holds SheetRow items for kind 0 and LicenseCredit items for kind 1. An item of the other
     * type fails the cast in bindItem.
     */
    public final List items;

    public RowAdapter(List list) {
        super();
        this.kind = 1;
        KotlinChecks.checkParameter("items", list);
        this.items = list;
    }

    public RowAdapter(ListBuilder listBuilder) {
        super();
        this.kind = 0;
        KotlinChecks.checkParameter("rows", listBuilder);
        this.items = listBuilder;
    }

    @Override
    public final void bindItem(ItemHolder itemHolder, int i) {
        switch (this.kind) {
            case 0:
                RowViewHolder rowViewHolder = (RowViewHolder) itemHolder;
                SheetRow sheetRow = (SheetRow) this.items.get(i);
                KotlinChecks.checkParameter("row", sheetRow);
                HeaderBinding headerBinding = rowViewHolder.binding;
                MaterialTextView materialTextView = headerBinding.titleView;
                materialTextView.setText(sheetRow.label);
                View view = headerBinding.root;
                Context context = view.getContext();
                // Styles are checked in order, so a row with both emphasized and muted set is
                // drawn as emphasized. Emphasized rows get accent color, 17sp bold text and a
                // click action. Muted rows get primary color at 55% alpha and 14sp, and are not
                // clickable. Other rows get primary color, 16sp and a click action.
                boolean emphasized = sheetRow.emphasized;
                if (emphasized) {
                    KotlinChecks.checkNotNull(context);
                    materialTextView.setTextColor(ViewExtensionsKt.getAccentColor(context));
                    // Alpha, size, typeface and click state are set again in every branch because
                    // a recycled holder keeps the previous row's styling.
                    materialTextView.setAlpha(1.0f);
                    materialTextView.setTextSize(17.0f);
                    // Bold is applied on the current typeface family.
                    materialTextView.setTypeface(materialTextView.getTypeface(), Typeface.BOLD);
                    view.setClickable(true);
                    // Both listener kinds run the row's own onClick.
                    view.setOnClickListener(new RowClickListener(sheetRow, 0));
                    return;
                } else if (sheetRow.muted) {
                    KotlinChecks.checkNotNull(context);
                    materialTextView.setTextColor(ViewExtensionsKt.getTextColorPrimary(context));
                    materialTextView.setAlpha(0.55f);
                    materialTextView.setTextSize(14.0f);
                    // Creating a NORMAL face from the current one removes bold left over from an
                    // emphasized row that used this holder earlier.
                    materialTextView.setTypeface(Typeface.create(materialTextView.getTypeface(), Typeface.NORMAL));
                    view.setClickable(false);
                    // The old listener is removed as well, so a recycled muted row cannot run the
                    // action of the row shown before it.
                    view.setOnClickListener(null);
                    return;
                } else {
                    materialTextView.setAlpha(1.0f);
                    KotlinChecks.checkNotNull(context);
                    materialTextView.setTextColor(ViewExtensionsKt.getTextColorPrimary(context));
                    materialTextView.setTextSize(16.0f);
                    materialTextView.setTypeface(Typeface.create(materialTextView.getTypeface(), Typeface.NORMAL));
                    view.setClickable(true);
                    view.setOnClickListener(new RowClickListener(sheetRow, 1));
                    return;
                }
            default:
                FeatureCardHolder featureCardHolder = (FeatureCardHolder) itemHolder;
                LicenseCredit licenseCredit = (LicenseCredit) this.items.get(i);
                KotlinChecks.checkParameter("credit", licenseCredit);
                MelodicPlaylistNameBinding playlistNameBinding = featureCardHolder.binding;
                MaterialCardView materialCardView = (MaterialCardView) playlistNameBinding.root;
                TextView textView = (MaterialTextView) playlistNameBinding.confirmButton;
                MaterialTextView materialTextView2 = (MaterialTextView) playlistNameBinding.titleView;
                MaterialTextView badgeLabel = (MaterialTextView) playlistNameBinding.subtitleView;
                Context context2 = materialCardView.getContext();
                // lineage selects the highlighted look. When true, the title and icon use the
                // accent color and the icon frame uses the highlight color. When false, the title
                // uses primary, the frame the selected-card color and the icon secondary. The card
                // style also gets the flag.
                boolean lineage = licenseCredit.getLineage();
                MaterialCardView materialCardView2 = (MaterialCardView) playlistNameBinding.root;
                KotlinChecks.checkExpression("getRoot(...)", materialCardView2);
                ViewExtensionsKt.applyOptionCardStyle(materialCardView2, lineage);
                TextView textView2 = (MaterialTextView) playlistNameBinding.listView;
                textView2.setText(licenseCredit.getTitle());
                KotlinChecks.checkNotNull(context2);
                textView2.setTextColor(lineage ? ViewExtensionsKt.getAccentColor(context2) : ViewExtensionsKt.getTextColorPrimary(context2));
                FrameLayout frameLayout = (FrameLayout) playlistNameBinding.actionRow;
                frameLayout.setBackgroundTintList(ColorStateList.valueOf(lineage ? ViewExtensionsKt.getHighlightColor(context2) : ViewExtensionsKt.getSelectedCardColor(context2)));
                ((ImageView) playlistNameBinding.inputContainer).setImageTintList(ColorStateList.valueOf(lineage ? ViewExtensionsKt.getAccentColor(context2) : ViewExtensionsKt.getTextColorSecondary(context2)));
                String license = licenseCredit.getLicense();
                // The badge is gone when the license is null or blank, so an empty badge takes no
                // space.
                int bodyVisibility = View.GONE;
                badgeLabel.setVisibility((license == null || kotlin.text.StringsKt.isBlank(license)) ? View.GONE : View.VISIBLE);
                badgeLabel.setText(licenseCredit.getLicense());
                // Builds a pill-shaped badge background. The corner radius is far larger than the
                // badge height, so both ends come out fully round.
                float density = context2.getResources().getDisplayMetrics().density;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(density * 999.0f);
                gradientDrawable.setColor(ViewExtensionsKt.getHighlightColor(context2));
                // The stroke is 1dp converted to pixels and kept at no less than 1px. For example,
                // density 0.75 gives (int) 0.75 = 0, which is raised to 1.
                int strokeWidth = (int) (density * 1.0f);
                gradientDrawable.setStroke(strokeWidth >= 1 ? strokeWidth : 1, ViewExtensionsKt.getStrokeColor(context2));
                badgeLabel.setBackground(gradientDrawable);
                // Clearing the tint list lets the drawable's own fill and stroke colors show
                // unchanged.
                badgeLabel.setBackgroundTintList(null);
                badgeLabel.setTextColor(ViewExtensionsKt.getAccentColor(context2));
                textView.setText(licenseCredit.getSubtitle());
                textView.setTextColor(ViewExtensionsKt.getTextColorSecondary(context2));
                String body = licenseCredit.getBody();
                // The body follows the same rule as the badge: gone when null or blank.
                if (body != null && !kotlin.text.StringsKt.isBlank(body)) {
                    bodyVisibility = View.VISIBLE;
                }
                materialTextView2.setVisibility(bodyVisibility);
                materialTextView2.setText(licenseCredit.getBody());
                materialTextView2.setTextColor(ViewExtensionsKt.getTextColorSecondary(context2));
                // The license card only displays information, so it has no click listener and is
                // neither clickable nor focusable.
                materialCardView2.setOnClickListener(null);
                materialCardView2.setClickable(false);
                materialCardView2.setFocusable(false);
                return;
        }
    }

    @Override
    public final ItemHolder createItemHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 inflates the header row layout and wraps it in RowViewHolder.
                return new RowViewHolder(HeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            default:
                // Inflated with attachToRoot false because the RecyclerView attaches item views
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_license_card, viewGroup, false);
                // missingId is set to each id just before it is looked up. If a lookup returns
                // null, the exception below names the first child that could not be found.
                int missingId = R.id.licenseBadge;
                MaterialTextView materialTextView = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseBadge);
                if (materialTextView != null) {
                    missingId = R.id.licenseBody;
                    MaterialTextView materialTextView2 = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseBody);
                    if (materialTextView2 != null) {
                        missingId = R.id.licenseIcon;
                        ImageView imageView = (ImageView) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseIcon);
                        if (imageView != null) {
                            missingId = R.id.licenseIconFrame;
                            FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseIconFrame);
                            if (frameLayout != null) {
                                missingId = R.id.licenseSubtitle;
                                MaterialTextView subtitleLabel = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseSubtitle);
                                if (subtitleLabel != null) {
                                    missingId = R.id.licenseTitle;
                                    MaterialTextView titleLabel = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflate, R.id.licenseTitle);
                                    if (titleLabel != null) {
                                        // All six children were found, so the card root and its
                                        // children go into the binding that FeatureCardHolder
                                        // keeps.
                                        return new FeatureCardHolder(new PlaylistNameBinding((MaterialCardView) inflate, materialTextView, materialTextView2, imageView, frameLayout, subtitleLabel, titleLabel, 11));
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a child lookup returns null. The message carries the resource
                // name of missingId.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final int getItemCount() {
        // Both kinds report the size of the same stored list.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
