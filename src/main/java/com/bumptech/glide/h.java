package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

/** Glide's experiments builder (GlideExperiments.Builder): a holds the enabled experiments by class. */
public class h {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
