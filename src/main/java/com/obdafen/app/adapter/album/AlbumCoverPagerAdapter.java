/*
 * Supplies the player's cover pager with one AlbumCoverFragment per entry of dataSet, where each
 * pager position indexes the list directly. Each fragment gets its song and position through its
 * arguments Bundle, not through fields. In onViewCreated the fragment reads both values back. It
 * then starts a Glide bitmap load of the song's artwork into a PaletteTarget, which receives the
 * image view and the fragment itself.
 */
package com.obdafen.app.adapter.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.obdafen.app.model.Song;

import java.util.List;

import artwork.SongArtwork;
import colors.MediaColors;
import covers.ColorListener;
import ui.PaletteTarget;

/** The player's album cover pager: one AlbumCoverFragment per song of the queue. */
public class AlbumCoverPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so getItemCount and createFragment always read the live list; changing it
     * needs the usual adapter notification.
     */
    public final List<Song> dataSet;

    public AlbumCoverPagerAdapter(Fragment fragment, List<Song> dataSet) {
        super(fragment);
        this.dataSet = dataSet;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position maps straight to a list index; for example, page 2 builds the fragment for the
        // third song.
        return AlbumCoverFragment.newInstance(dataSet.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * One album cover of the cover pager.
     * Once the cover is loaded, colors holds its palette and colorListener, if set, is told once.
     */
    public static class AlbumCoverFragment extends Fragment {
        public MediaColors colors;
        public boolean isColorReady;
        public ColorListener colorListener;
        public int position;

        /**
         * Song and position go into arguments so the framework can rebuild the fragment with them
         * after recreation.
         */
        public static AlbumCoverFragment newInstance(Song song, int position) {
            AlbumCoverFragment fragment = new AlbumCoverFragment();
            Bundle args = new Bundle();
            args.putParcelable("song", song);
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare ImageView made in code, with no layout; onViewCreated casts the view back to
            // ImageView.
            return new ImageView(requireContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Song song = requireArguments().getParcelable("song");
            // Position is only assigned here, so it stays 0 until the view has been created.
            position = requireArguments().getInt("position");
            ImageView image = (ImageView) view;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide.with(this) ties the load to this fragment's lifecycle, and asBitmap makes the
            // target receive a Bitmap rather than a Drawable.
            Glide.with(this).asBitmap().load(SongArtwork.artworkFor(song)).apply(SongArtwork.options(song)).into(new PaletteTarget(image, this));
        }
    }
}
