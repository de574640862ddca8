package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's child attach listener under the names the app's listeners implement. */
public interface ChildAttachListener extends RecyclerView.OnChildAttachStateChangeListener {
    void onChildAttached(View view);

    void onChildDetached(View view);

    @Override
    default void onChildViewAttachedToWindow(View view) {
        onChildAttached(view);
    }

    @Override
    default void onChildViewDetachedFromWindow(View view) {
        onChildDetached(view);
    }
}
