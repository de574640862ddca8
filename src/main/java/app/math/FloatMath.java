package app.math;

import android.animation.TimeInterpolator;

/** util.FloatMath under this name, and the base of the interpolators ViewHelpers.createInterpolator makes. */
public abstract class FloatMath extends util.FloatMath implements TimeInterpolator {
}
