package shapes;

import app.tasks.ShortcutUpdater;

import com.bumptech.glide.AppUtils;

import packing.FloatPairPacking;

/** A cubic Bézier segment: anchor, two control points and end anchor, as 8 floats (x, y pairs). */
public class CubicSegment {
    public final float[] points;

    public CubicSegment(float[] points) {
        this.points = points;
    }

    public float endX() {
        return points[6];
    }

    public float endY() {
        return points[7];
    }

    /** This segment with every point moved by the transformer. */
    public CubicSegment transformed(ShortcutUpdater transformer) {
        float[] moved = new float[8];
        for (int i = 0; i < 8; i += 2) {
            long point = AppUtils.transformPoint(FloatPairPacking.pack(points[i], points[i + 1]), transformer);
            moved[i] = AppUtils.unpackX(point);
            moved[i + 1] = AppUtils.unpackY(point);
        }
        return new CubicSegment(moved);
    }
}
