package app.util;

/** An interpolator that keeps the input fraction. */
public class LinearFloatMath extends app.math.FloatMath {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
