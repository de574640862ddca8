package packing;

/** Packs two floats into one long: the first in the high 32 bits, the second in the low 32. */
public final class FloatPairPacking {
    private FloatPairPacking() {
    }

    public static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
