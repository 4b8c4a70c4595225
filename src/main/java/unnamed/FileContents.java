package unnamed;

/** A file name with its contents. */
public final class FileContents {
    public final String filename;
    public final byte[] contents;

    public FileContents(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
