/*
 * Recycler view holder that keeps an ErrorDetailsBinding and a SuggestionsCarouselAdapter
 * together; its item view is binding.layoutRoot cast to LinearLayout.
 */
package app.library.stats;

import android.widget.LinearLayout;

import app.ui.bindings.ErrorDetailsBinding;

import com.obdafen.app.adapter.SuggestionsCarouselAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolder extends RecyclerView.ViewHolder {
    public final ErrorDetailsBinding binding;
    public final SuggestionsCarouselAdapter adapter;

    public AdapterHolder(SuggestionsCarouselAdapter albumAdapter, ErrorDetailsBinding binding) {
        // Throws ClassCastException unless layoutRoot is a LinearLayout.
        super((LinearLayout) binding.layoutRoot);
        this.adapter = albumAdapter;
        this.binding = binding;
    }
}
