package shapes;

/** A feature and where it lies along the outline (0 to 1). */
public class ProgressFeature {
    public final float progress;
    public final ShapeFeature feature;

    public ProgressFeature(float progress, ShapeFeature feature) {
        this.progress = progress;
        this.feature = feature;
    }
}
