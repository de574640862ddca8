package paging;

/** Page change callbacks of a pager. */
public interface PageCallback {
    void onScrollStateChanged(int state);

    void onPageSelected(int position);

    void onPageScrolled(int position, float offset);
}
