package app.playlist.adapter;

import android.view.View;

/**
 * One listener is created per button, and its action is fixed at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final CreateActionsAdapter owner;

    public ActionClickListener(CreateActionsAdapter createActionsAdapter, int n) {
        action = n;
        owner = createActionsAdapter;
    }


    @Override
    public final void onClick(View v) {
        // 0 starts the auto playlist callback, 2 the import callback, any other value the plain playlist callback
        switch (action) {
            case (0):
                owner.onCreateAutoPlaylist.invoke();
                return;
            case (2):
                owner.onImportPlaylist.invoke();
                return;
            default:
                owner.onCreatePlaylist.invoke();
        }
    }
}
