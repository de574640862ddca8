/*
 * Section holder for a home header that also keeps the home fragment that built it.
 */
package app.library.stats;

import android.view.View;

public final class HomeHeaderViewHolder extends SectionViewHolder {
    public final AbsHomeFragment fragment;

    public HomeHeaderViewHolder(AbsHomeFragment homeFragment, View view) {
        super(view);
        this.fragment = homeFragment;
    }
}
