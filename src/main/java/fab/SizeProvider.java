package fab;

import android.view.ViewGroup;

/** The size an extended FAB grows or shrinks to (Material's ExtendedFloatingActionButton.Size). */
public interface SizeProvider {
    int getWidth();

    int getHeight();

    int getStartPadding();

    int getEndPadding();

    ViewGroup.LayoutParams createLayoutParams();
}
