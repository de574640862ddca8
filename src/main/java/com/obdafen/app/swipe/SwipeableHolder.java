package com.obdafen.app.swipe;

/** app.swipe.SwipeViewHolder under the name the list holders implement. */
public interface SwipeableHolder extends app.swipe.SwipeViewHolder {
}
