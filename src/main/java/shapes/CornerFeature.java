package shapes;

import java.util.List;

/** A corner of a polygon's outline, bulging outwards (convex) or inwards. */
public class CornerFeature extends ShapeFeature {
    public final boolean convex;

    public CornerFeature(List<CubicSegment> cubics, boolean convex) {
        super(cubics);
        this.convex = convex;
    }

    @Override
    protected ShapeFeature withCubics(List<CubicSegment> newCubics) {
        return new CornerFeature(newCubics, convex);
    }
}
