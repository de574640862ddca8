package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ChipBinding;

/** The palette swatch row of PaletteBackupAdapter (mode 0): a card with a check mark, a colour dot and a label. */
public final class HomeFragment2 extends RecyclerView.ViewHolder {
    public final ChipBinding binding;

    public HomeFragment2(ChipBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
