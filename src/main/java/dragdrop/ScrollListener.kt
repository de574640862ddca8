package dragdrop

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.obdafen.app.fragments.queue.PlayingQueueFragment

/** Kind 3: the queue list shrinks its clear button while scrolling down and extends it scrolling up. */
class ScrollListener(val kind: Int, val fragment: Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val fab = (fragment as PlayingQueueFragment)._binding?.clearQueue as? ExtendedFloatingActionButton ?: return
        if (dy > 0) fab.shrink() else if (dy < 0) fab.extend()
    }
}
