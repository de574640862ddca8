/*
 * Binds a list of home-screen items to cards inflated from layoutRes. onCreateViewHolder makes a
 * CardViewHolder, and onBindViewHolder casts the holder and hands it to bindItem, which fills the
 * texts and sets the tap action. Subclasses override only onCreateViewHolder to supply their own
 * holder subtype, which bindItem still accepts as a CardViewHolder.
 */
package app.adapters.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import java.util.ArrayList;
import java.util.List;

import app.library.stats.AbsHomeFragment;
import playback.PlaybackRegistry;
import androidx.recyclerview.widget.RecyclerView;

/** Home cards of a list of songs: title and artist; a tap plays the list's songs from that card. */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final List list;
    public final int layoutRes;
    public final AbsHomeFragment fragment;

    public CardAdapter(MainActivity activity, List list, int layoutRes, AbsHomeFragment fragment) {
        this.activity = activity;
        this.list = list;
        this.layoutRes = layoutRes;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(inflate(parent));
    }

    /**
     * Inflated against parent so its layout params apply, but not attached; RecyclerView attaches
     * the view itself.
     */
    protected final View inflate(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this class and its shown subclasses only create CardViewHolder or
        // its subtypes.
        bindItem((CardViewHolder) holder, position);
    }

    public void bindItem(CardViewHolder holder, int position) {
        Object item = list.get(position);
        // A row whose item is not a Song gets neither text nor click listener.
        if (!(item instanceof Song)) return;
        holder.primaryText.setText(((Song) item).getTitle());
        holder.secondaryText.setText(((Song) item).getArtistName());
        // The queue is rebuilt on each tap from the Songs in list, skipping other items, so the
        // start index counts Songs only: for [songA, header, songB], tapping songB opens [songA,
        // songB] at index 1. With no service in PlaybackRegistry the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            MusicService service = PlaybackRegistry.service;
            List<Song> songs = new ArrayList<>();
            for (Object entry : list) if (entry instanceof Song) songs.add((Song) entry);
            if (service != null) service.openQueue(songs, songs.indexOf(item), true);
        });
    }
}
