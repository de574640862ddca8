/*
 * Holder for a section title row. It finds the title TextView once and makes the whole row
 * clickable through an ActionClickListener tied to the home fragment and this holder.
 */
package app.library.stats;

import android.view.View;
import android.widget.TextView;

import com.obdafen.app.R;

import app.ui.items.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public SectionTitleViewHolder(AbsHomeFragment homeFragment, View view) {
        super(view);
        View foundTitle = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        this.title = (TextView) foundTitle;
        view.setOnClickListener(new ActionClickListener(homeFragment, 21, this));
    }
}
