package stats;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import ui.PaletteTarget;
import androidx.recyclerview.widget.RecyclerView;

/** A list of stats cards whose cover image colours its card (PaletteTarget mode 2). */
public abstract class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Loads model (an image Glide knows) into image, then colours holder's card from it. */
    public void loadCover(StatsViewHolder holder, AppCompatImageView image, Object model) {
        Glide.with(image).asBitmap().load(model).into(new PaletteTarget(this, holder, image));
    }
}
