package shapes;

import app.tasks.ShortcutUpdater;

import java.util.ArrayList;
import java.util.List;

/** A part of a polygon's outline (an edge or a corner) made of cubic segments. */
public class ShapeFeature {
    public final List<CubicSegment> cubics;

    public ShapeFeature(List<CubicSegment> cubics) {
        this.cubics = cubics;
    }

    /** This feature with every segment moved by the transformer. */
    public ShapeFeature transformed(ShortcutUpdater transformer) {
        return withCubics(transformCubics(transformer));
    }

    protected final List<CubicSegment> transformCubics(ShortcutUpdater transformer) {
        List<CubicSegment> moved = new ArrayList<>(cubics.size());
        for (CubicSegment cubic : cubics) {
            moved.add(cubic.transformed(transformer));
        }
        return moved;
    }

    protected ShapeFeature withCubics(List<CubicSegment> newCubics) {
        return new ShapeFeature(newCubics);
    }
}
