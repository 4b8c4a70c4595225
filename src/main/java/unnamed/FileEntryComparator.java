package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders file list entries: folders before files, then by the sort field (2 modified time, 3
 * size, any other value the name, case ignored), times the direction (1 ascending, -1
 * descending). Ties on time or size fall back to the name.
 */
public final class FileEntryComparator implements Comparator<FileListEntry> {
    public final int field;
    public final int direction;

    public FileEntryComparator(int field, int direction) {
        this.field = field;
        this.direction = direction;
    }

    @Override
    public int compare(FileListEntry a, FileListEntry b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        int result = 0;
        if (field == 2) {
            result = Long.compare(time(a.getLastModified()), time(b.getLastModified()));
        } else if (field == 3) {
            result = Long.compare(a.getSize(), b.getSize());
        }
        if (result == 0) {
            result = String.CASE_INSENSITIVE_ORDER.compare(name(a), name(b));
        }
        return result * direction;
    }

    private static long time(Date date) {
        return date != null ? date.getTime() : 0L;
    }

    private static String name(FileListEntry entry) {
        return entry.getName() != null ? entry.getName() : "";
    }
}
