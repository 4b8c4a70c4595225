package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Writes a crash session's user data, custom keys and log entries to the session's files. */
public final class UserMetadataStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public final SessionFiles fileStore;

    public UserMetadataStore(File rootDir) {
        this.fileStore = new SessionFiles(rootDir);
    }

    /** Writes the keys as one JSON object to "keys" (or "internal-keys" when internal). */
    public void writeKeys(String sessionId, Map keys, boolean internal) {
        write(fileStore.getSessionFile(sessionId, internal ? "internal-keys" : "keys"), new JSONObject(keys).toString());
    }

    /** Writes the entries as one JSON array to "rollouts-state". */
    public void writeEntries(String sessionId, List entries) {
        write(fileStore.getSessionFile(sessionId, "rollouts-state"), new JSONArray(entries).toString());
    }

    private static void write(File file, String text) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
            writer.write(text);
            writer.flush();
        }
        catch (Exception e) {
            ErrorLog.log("UserMetadataStore", e);
        }
        finally {
            DatabaseExecutor.closeQuietly(writer, "Failed to close user metadata file.");
        }
    }

    /** The folder of each session's files under one root. */
    public static final class SessionFiles {
        public final File rootDir;

        public SessionFiles(File rootDir) {
            this.rootDir = rootDir;
        }

        public File getSessionFile(String sessionId, String name) {
            File dir = new File(rootDir, sessionId);
            dir.mkdirs();
            return new File(dir, name);
        }
    }
}
