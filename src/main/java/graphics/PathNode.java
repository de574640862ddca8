/*
 * Holds one SVG path command; toPath writes nodes back as path text and appends the parsed shape
 * to a Path.
 */
package graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One command of SVG path data: its letter and numbers. */
public final class PathNode {
    public final char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        // Cloning params keeps the copy and the original from sharing one array.
        this(other.type, other.params.clone());
    }

    /** Adds the commands to path. */
    public static void toPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float value : node.params) {
                // For example, M{1,2} followed by L{3,4} gives "M 1.0 2.0L 3.0 4.0".
                data.append(' ').append(value);
            }
        }
        path.addPath(PathParser.createPathFromPathData(data.toString()));
    }
}
