package com.bumptech.glide.load.engine;

/** A listener of Glide engine jobs (EngineJobListener, ResourceListener roles); type only. */
public interface c_2 {
}
