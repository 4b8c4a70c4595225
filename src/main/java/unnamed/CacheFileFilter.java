package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Kind 5: accepts the finished video wallpaper cache files (".mp4"), not the partial ".part"
 * downloads or anything else in the cache folder.
 */
public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".mp4");
    }
}
