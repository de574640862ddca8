package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The edges of a layout manager and its children along one axis: type 0 horizontal, else vertical. */
public class LayoutHelper {
    public final RecyclerView.LayoutManager layoutManager;
    public final int type;

    public LayoutHelper(RecyclerView.LayoutManager layoutManager, int type) {
        this.layoutManager = layoutManager;
        this.type = type;
    }

    public int getParentStart() {
        return type == 0 ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
    }

    public int getParentEnd() {
        return type == 0 ? layoutManager.getWidth() - layoutManager.getPaddingRight()
                : layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /** The child's start edge including its margin. */
    public int getChildStart(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return type == 0 ? layoutManager.getDecoratedLeft(child) - params.leftMargin
                : layoutManager.getDecoratedTop(child) - params.topMargin;
    }

    /** The child's end edge including its margin. */
    public int getChildEnd(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return type == 0 ? layoutManager.getDecoratedRight(child) + params.rightMargin
                : layoutManager.getDecoratedBottom(child) + params.bottomMargin;
    }
}
