/*
 * Immutable holder for a single int index that extends LauncherUtils.
 */
package unnamed;

public final class IndexedKey extends LauncherUtils {

    public final int index;

    public IndexedKey(int index) {
        this.index = index;
    }
}
