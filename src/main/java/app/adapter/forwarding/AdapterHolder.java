package app.adapter.forwarding;

import y1.k0_2;

/**
 * Holds one adapter reference, fixed at construction and never reassigned afterwards.
 */
public final class AdapterHolder {
    public final k0_2 adapter;

    public AdapterHolder(k0_2 adapter) {
        this.adapter = adapter;
    }
}
