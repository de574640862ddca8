/*
 * Holds one backup card and wires its two click targets. Tapping the icon opens the options menu
 * (action 0), and tapping anywhere else on the card opens the file (action 1).
 */
package app.backup.adapter;

import app.ui.adapter.PaletteBackupAdapter;

import app.ui.bindings.CardBinding;

import app.ui.list.ItemHolder;

public final class BackupViewHolder extends ItemHolder {
    public final CardBinding binding;

    public BackupViewHolder(PaletteBackupAdapter paletteBackupAdapter, CardBinding cardBinding) {
        super(cardBinding.card);
        this.binding = cardBinding;
        cardBinding.iconImage.setOnClickListener(new BackupMenuClickListener(paletteBackupAdapter, this, 0));
        cardBinding.card.setOnClickListener(new BackupMenuClickListener(paletteBackupAdapter, this, 1));
    }
}
