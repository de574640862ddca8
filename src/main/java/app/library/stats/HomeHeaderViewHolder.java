package app.library.stats;

import android.view.View;

/**
 * Section holder that also keeps the fragment it belongs to.
 */
public final class HomeHeaderViewHolder extends SectionViewHolder {
    public final HomeFragment2 fragment;

    public HomeHeaderViewHolder(HomeFragment2 homeFragment, View view) {
        super(view);
        this.fragment = homeFragment;
    }
}
