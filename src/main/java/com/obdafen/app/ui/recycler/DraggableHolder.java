package com.obdafen.app.ui.recycler;

/** A list holder that carries drag and swipe state flags for the list wrappers. */
public interface DraggableHolder {
    void setStateFlags(int flags);

    int getStateFlags();
}
