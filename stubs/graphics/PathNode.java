package graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Stands in for the vector-drawable path node of androidx (its constructor isn't public): one
 * path command letter and its numbers. applyTo hands the nodes to androidx's path parser.
 */
public final class PathNode {
    public char type;
    public float[] params;

    public static void applyTo(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (int i = 0; i < node.params.length; i++) {
                if (i > 0) {
                    data.append(',');
                }
                data.append(node.params[i]);
            }
            data.append(' ');
        }
        Path parsed = PathParser.createPathFromPathData(data.toString());
        if (parsed != null) {
            path.addPath(parsed);
        }
    }
}
