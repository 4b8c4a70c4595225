package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers for downloaded theme packs: whether a pack is already extracted under the app's
 * "theme_packs" folder, and extracting a pack's zip there.
 */
public final class DatabaseExecutor {

    private DatabaseExecutor() {
    }

    /**
     * Runs block against db's SQLite database (inside one transaction with inTransaction) and
     * returns its result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T runQuery(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, SuspendFunction block) {
        androidx.sqlite.db.SupportSQLiteDatabase sqlite = readOnly
                ? db.getOpenHelper().getReadableDatabase() : db.getOpenHelper().getWritableDatabase();
        if (!inTransaction) {
            return (T) block.execute(sqlite);
        }
        db.beginTransaction();
        try {
            T result = (T) block.execute(sqlite);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Whether the pack packageId has been extracted: its folder under "theme_packs" exists and
     * holds at least one entry.
     */
    public static boolean isThemeInstalled(Context context, String packageId) {
        File packsDir = context.getExternalFilesDir("theme_packs");
        if (packsDir == null || packageId == null || packageId.isEmpty()) {
            return false;
        }
        String[] names = new File(packsDir, packageId).list();
        return names != null && names.length > 0;
    }

    /**
     * Extracts every entry of zipFile into targetDir, keeping the folders of the archive. Entries
     * that would land outside targetDir are refused. On any failure the partly written targetDir
     * is removed and false is returned.
     */
    public static boolean extractTheme(File zipFile, File targetDir) {
        if (zipFile == null || !zipFile.isFile()) {
            return false;
        }
        byte[] buf = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            String rootPath = targetDir.getCanonicalPath() + File.separator;
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("Failed to create " + targetDir.getAbsolutePath());
            }
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File outFile = new File(targetDir, entry.getName());
                if (!outFile.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!outFile.isDirectory() && !outFile.mkdirs()) {
                        throw new IOException("Failed to create " + outFile.getAbsolutePath());
                    }
                    continue;
                }
                File parent = outFile.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Failed to create " + parent.getAbsolutePath());
                }
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            ErrorLog.log("DatabaseExecutor", e);
            deleteRecursively(targetDir);
            return false;
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The drawable resource id for content composed in scope. */
    public static android.graphics.drawable.Drawable resolve(int id, Scope3 scope) {
        return Contexts.current(scope).getDrawable(id);
    }

    /**
     * Closes the closeable if there is one; a failure to close is only logged with the message.
     */
    public static void closeQuietly(java.io.Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                android.util.Log.e("DatabaseExecutor", message, e);
            }
        }
    }
}
