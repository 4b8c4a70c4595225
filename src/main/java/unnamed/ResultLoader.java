/*
 * Image loader contract. loadImageSimple calls loadImage with no loading callback and passes its
 * callback as the error callback.
 */
package unnamed;

import java.util.Map;

public interface ResultLoader extends RtlAware {
    LoadResult loadImage(int width, int height, Map options, SuspendFunction loading, SuspendFunction error);

    default LoadResult loadImageSimple(int width, int height, Map options, SuspendFunction callback) {
        return loadImage(width, height, options, null, callback);
    }
}
