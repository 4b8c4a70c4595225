package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain file copies for paths the app can read and write directly (no document tree).
 */
public final class FileCopier {
    private FileCopier() {
    }

    /**
     * Copies the file src into the directory destDir under the same name, replacing a file of
     * that name. A partial copy is removed when the copy fails.
     */
    public static void copy(File src, File destDir) throws IOException {
        File dest = new File(destDir, src.getName());
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[16384];
                int count;
                while ((count = in.read(buf)) != -1) {
                    out.write(buf, 0, count);
                }
            } catch (IOException e) {
                dest.delete();
                throw e;
            }
        }
    }
}
