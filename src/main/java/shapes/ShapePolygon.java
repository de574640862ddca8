package shapes;

import java.util.List;

/** A polygon outline: its features in order and its centre. */
public class ShapePolygon {
    public final List<ShapeFeature> features;
    public final float centerX;
    public final float centerY;

    public ShapePolygon(List<ShapeFeature> features, float centerX, float centerY) {
        this.features = features;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
