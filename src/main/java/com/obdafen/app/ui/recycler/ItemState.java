package com.obdafen.app.ui.recycler;

/** The drag or swipe state of one list holder, as bit flags (-1: not yet set). */
public final class ItemState {
    public int flags;
}
