/*
 * Base holder for a home section row. The constructor looks up the title, subtitle, nested
 * RecyclerView, "see all" label, pill, arrow and clickable area once, and bindHeader later styles
 * them from the theme. Subclasses such as HomeHeaderViewHolder pass their item view to this
 * constructor and use these fields. bindHeader sets the title text and the colours and shows the
 * pill, but it leaves the subtitle text and the nested list untouched.
 */
package app.library.stats;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import app.theme.ThemeColors;
import app.util.FloatMath;

import kotlin.jvm.internal.Intrinsics;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup clickableArea;
    public final ImageView arrow;
    public final View seeAllPill;
    public final TextView seeAllLabel;
    public final TextView subtitle;
    public final TextView title;
    public final RecyclerView recyclerView;

    public SectionViewHolder(View view) {
        super(view);
        // All seven ids must exist in the item layout. Each result goes through the null check before the
        // cast and the store.
        View foundRecyclerView = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(foundRecyclerView, "findViewById(...)");
        this.recyclerView = (RecyclerView) foundRecyclerView;
        View foundTitle = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        this.title = (TextView) foundTitle;
        View foundSubtitle = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(foundSubtitle, "findViewById(...)");
        this.subtitle = (TextView) foundSubtitle;
        View foundSeeAllLabel = view.findViewById(R.id.seeAllLabel);
        Intrinsics.checkNotNullExpressionValue(foundSeeAllLabel, "findViewById(...)");
        this.seeAllLabel = (TextView) foundSeeAllLabel;
        View foundSeeAllPill = view.findViewById(R.id.seeAllPill);
        Intrinsics.checkNotNullExpressionValue(foundSeeAllPill, "findViewById(...)");
        this.seeAllPill = foundSeeAllPill;
        View foundArrow = view.findViewById(R.id.arrow);
        Intrinsics.checkNotNullExpressionValue(foundArrow, "findViewById(...)");
        this.arrow = (ImageView) foundArrow;
        View foundClickableArea = view.findViewById(R.id.clickable_area);
        Intrinsics.checkNotNullExpressionValue(foundClickableArea, "findViewById(...)");
        this.clickableArea = (ViewGroup) foundClickableArea;
    }

    /**
     * titleRes is a string resource id, because TextView.setText(int) looks the text up in resources.
     */
    public final void bindHeader(int titleRes) {
        // The context comes from itemView, so the colours follow the context that the row was
        // inflated in.
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNull(context);
        // Theme colours are resolved on every bind; only the accent is used, for both the label
        // text and the arrow tint, so the two always match.
        ThemeColors colors = FloatMath.resolveThemeColors(context);
        TextView textView = this.title;
        // Because setText(int) looks up a resource, a titleRes of 0 or an id that does not exist
        // throws Resources.NotFoundException.
        textView.setText(titleRes);
        MelodicViewExtensionsKt.applyMelodicTextStyle(textView, 28.0f);
        TextView textView2 = this.subtitle;
        // Alpha is reset to 1, so a subtitle dimmed earlier shows fully when a recycled holder is
        // bound again.
        textView2.setAlpha(1.0f);
        textView2.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context));
        int accentColor = colors.accent;
        this.seeAllLabel.setTextColor(accentColor);
        ColorStateList accentTint = ColorStateList.valueOf(accentColor);
        ImageView imageView = this.arrow;
        imageView.setImageTintList(accentTint);
        // Rounded pill background behind the "see all" label, 20dp corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius is in pixels, so 20 is scaled by density; at a density of 3.0 the
        // corners round at 60 px.
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 20.0f);
        gradientDrawable.setColor(MelodicViewExtensionsKt.getHighlightColor(context));
        View view = this.seeAllPill;
        view.setBackground(gradientDrawable);
        // The pill shows whenever a header is bound.
        view.setVisibility(View.VISIBLE);
    }
}
