package unnamed;

import android.graphics.Path;

/**
 * Something with a path: a shape's outline (getPath) or a file's path on disk (resolvePath). A
 * source overrides the one that it has.
 */
public interface PathSource {
    /** The outline; a source without one has an empty path. */
    default Path getPath() {
        return new Path();
    }

    /** The file path; null when there is no file behind the source. */
    default String resolvePath() {
        return null;
    }
}
