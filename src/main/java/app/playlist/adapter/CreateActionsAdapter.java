/*
 * Supplies one header row of playlist actions. onCreateViewHolder inflates the row and binds its
 * two required buttons, and onBindViewHolder styles those and the import button and attaches
 * ActionClickListeners that invoke one of the three stored no-argument callbacks.
 */
package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bindings.OptionsBinding;

import kotlin.jvm.functions.Function0;

import com.google.android.material.button.MaterialButton;
import com.obdafen.app.R;

import util.FloatMath;

import androidx.recyclerview.widget.RecyclerView;

public final class CreateActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function0 onCreateAutoPlaylist;
    public final Function0 onCreatePlaylist;
    public final Function0 onImportPlaylist;

    public CreateActionsAdapter(Function0 onCreateAutoPlaylist, Function0 onCreatePlaylist, Function0 onImportPlaylist) {
        this.onCreateAutoPlaylist = onCreateAutoPlaylist;
        this.onCreatePlaylist = onCreatePlaylist;
        this.onImportPlaylist = onImportPlaylist;
    }

    /**
     * Always exactly one row, holding both create buttons and the import button.
     */
    @Override
    public final int getItemCount() {
        return 1;
    }

    /**
     * The first button gets action 0, which starts auto playlist creation, and the second gets
     * action 1; the import button gets action 2.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder either returns an ActionsViewHolder or throws, so this cast holds.
        ActionsViewHolder holder = (ActionsViewHolder) viewHolder;
        OptionsBinding binding = holder.binding;
        MaterialButton createAutoPlaylistButton = (MaterialButton) binding.titleView;
        FloatMath.styleSecondaryButton(createAutoPlaylistButton);
        MaterialButton createPlaylistButton = (MaterialButton) binding.hintView;
        FloatMath.stylePrimaryButton(createPlaylistButton);
        // New listeners are set on every bind, replacing any left from an earlier bind of the same
        // holder.
        createAutoPlaylistButton.setOnClickListener(new ActionClickListener(holder.adapter, 0));
        createPlaylistButton.setOnClickListener(new ActionClickListener(holder.adapter, 1));
        // The import button is not part of OptionsBinding, so each bind looks it up by id from the
        // binding root.
        MaterialButton importButton = binding.root.findViewById(R.id.importPlaylistButton);
        FloatMath.styleSecondaryButton(importButton);
        importButton.setOnClickListener(new ActionClickListener(holder.adapter, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist_create_actions, viewGroup, false);
        // id always holds the id looked up last, so the exception reports the missing button; if
        // the auto playlist button is found but the plain one is not, the message names
        // createPlaylistButton.
        int id = R.id.createAutoPlaylistButton;
        MaterialButton createAutoPlaylistButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(v, id);

        if (createAutoPlaylistButton != null) {
            id = R.id.createPlaylistButton;
            MaterialButton createPlaylistButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(v, id);
            if (createPlaylistButton != null) {
                OptionsBinding binding = new OptionsBinding((LinearLayout)v, createAutoPlaylistButton, createPlaylistButton, 9);
                return new ActionsViewHolder(this, binding);
            }
        }

        // Reached only when one of the two required buttons is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
