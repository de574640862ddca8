package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ChipBinding;

/** The palette swatch row of PaletteBackupAdapter (mode 0): a card with a check mark, a colour dot and a label. */
public final class PaletteSwatchViewHolder extends RecyclerView.ViewHolder {
    public final ChipBinding binding;

    public PaletteSwatchViewHolder(ChipBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
