package com.obdafen.app.adapter.album;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdafen.app.model.Song;

import java.util.List;

/** The player's album cover pager: one AlbumCoverFragment per song of the queue. */
public class AlbumCoverPagerAdapter extends FragmentStateAdapter {
    public final List<Song> dataSet;

    public AlbumCoverPagerAdapter(Fragment fragment, List<Song> dataSet) {
        super(fragment);
        this.dataSet = dataSet;
    }

    @Override
    public Fragment createFragment(int position) {
        return AlbumCoverPagerAdapter$AlbumCoverFragment.newInstance(dataSet.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
