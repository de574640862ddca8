package solver;

/** A solver variable's goal strengths: one weight per strength level, nine levels. */
public class MatrixHolder {
    public final float[] goalStrengths = new float[9];
}
