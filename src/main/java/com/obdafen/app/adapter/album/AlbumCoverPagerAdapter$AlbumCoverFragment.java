package com.obdafen.app.adapter.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.obdafen.app.model.Song;

import artwork.SongArtwork;
import colors.MediaColors;
import covers.ColorListener;
import ui.PaletteTarget;

/**
 * One album cover of the cover pager (AlbumCoverPagerAdapter's page; the name is its binary name).
 * Once the cover is loaded, colors holds its palette and colorListener, if set, is told once.
 */
public class AlbumCoverPagerAdapter$AlbumCoverFragment extends Fragment {
    public MediaColors colors;
    public boolean isColorReady;
    public ColorListener colorListener;
    public int position;

    public static AlbumCoverPagerAdapter$AlbumCoverFragment newInstance(Song song, int position) {
        AlbumCoverPagerAdapter$AlbumCoverFragment fragment = new AlbumCoverPagerAdapter$AlbumCoverFragment();
        Bundle args = new Bundle();
        args.putParcelable("song", song);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ImageView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Song song = requireArguments().getParcelable("song");
        position = requireArguments().getInt("position");
        ImageView image = (ImageView) view;
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).asBitmap().load(SongArtwork.artworkFor(song)).apply(SongArtwork.options(song)).into(new PaletteTarget(image, this));
    }
}
