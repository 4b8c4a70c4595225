/*
 * Holds a cache directory and its byte limit; size sums the lengths of the files directly inside
 * it, without entering subdirectories.
 */
package unnamed;

import java.io.File;

/** A response cache in a directory, limited to maxSize bytes. */
public final class DiskCache {
    public final File directory;
    public final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public long size() {
        long total = 0;
        File[] files = directory.listFiles();
        // listFiles gives null when the directory is missing or unreadable, so size is then 0.
        if (files != null) {
            for (File file : files) {
                total += file.length();
            }
        }
        return total;
    }
}
