package unnamed;

/** A file as a file listing sees it. */
public interface FileEntry {
    String getName();
}
