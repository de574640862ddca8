package com.bumptech.glide.load.engine;

/** A listener of Glide engine jobs (the EngineJobListener and ResourceListener roles, not public); type only. */
public interface EngineJobListenerStub {
}
