package adaptersupport;

import com.obdafen.app.adapter.SuggestionsCarouselAdapter;

import app.ui.bindings.ErrorDetailsBinding;

import recycler.ItemHolder;

/** A suggestion card's holder: its binding and the carousel adapter that fills it. */
public class ViewHolder extends ItemHolder {
    public final SuggestionsCarouselAdapter adapter;
    public final ErrorDetailsBinding binding;

    public ViewHolder(SuggestionsCarouselAdapter adapter, ErrorDetailsBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
