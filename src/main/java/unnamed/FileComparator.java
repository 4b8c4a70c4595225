package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders files oldest first by last modification, so the oldest cache files go first. */
public final class FileComparator implements Comparator<File> {
    public final byte kind;

    public FileComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
