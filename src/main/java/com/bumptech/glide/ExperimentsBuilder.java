package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

/**
 * What Glide's experiments builder (GlideExperiments.Builder, not public) collects: the enabled
 * experiments by class.
 */
public class ExperimentsBuilder {
    public final Map<Class<?>, Object> experiments = new HashMap<>();
}
