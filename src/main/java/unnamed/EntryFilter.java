package unnamed;

/** Decides whether a file entry is listed. */
public interface EntryFilter {
    boolean accept(FileEntry entry);
}
