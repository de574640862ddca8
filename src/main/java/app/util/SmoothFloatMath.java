package app.util;

/** An interpolator that starts and ends slowly (a cosine ease). */
public class SmoothFloatMath extends app.math.FloatMath {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
