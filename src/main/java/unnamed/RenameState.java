package unnamed;

import java.io.File;

/** What one rename dialog did: the file under its new name once the rename succeeded. */
public final class RenameState {
    /** Null until the rename succeeds, so a second confirm does not rename again. */
    public File renamedFile;
}
