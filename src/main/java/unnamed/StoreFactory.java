/*
 * Creates stores that keep a string map in one file. read loads it once (empty for a missing
 * file), falls back to the corruption handler on a read error, applies the migrations, and caches
 * the result. write saves a new map and replaces the cache; both methods lock the store.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes file-backed stores of settings. */
public final class StoreFactory {
    /**
     * Settings kept in one file. The first read runs the migrations; a file that cannot be read is
     * replaced with what the corruption handler gives.
     */
    public static final class Store {
        public final Serializers serializer;
        public final CorruptionHandler corruptionHandler;
        public final List migrations;
        public final FileProducer fileProducer;
        /**
         * The cache, null until the first read or write succeeds.
         */
        private Map<String, String> data;

        Store(Serializers serializer, CorruptionHandler corruptionHandler, List migrations, FileProducer fileProducer) {
            this.serializer = serializer;
            this.corruptionHandler = corruptionHandler;
            this.migrations = migrations;
            this.fileProducer = fileProducer;
        }

        public synchronized Map<String, String> read() {
            if (data != null) {
                return data;
            }
            File file = fileProducer.produce();
            Map<String, String> loaded;
            if (!file.exists()) {
                loaded = new HashMap<>();
            } else {
                try (InputStream input = new FileInputStream(file)) {
                    loaded = serializer.readFrom(input);
                } catch (IOException | IllegalArgumentException e) {
                    // The handler's result becomes the loaded map; if the handler throws, data
                    // stays null and the next read tries the file again.
                    loaded = (Map<String, String>) corruptionHandler.handleCorruption(e);
                }
            }
            // Migrations run in list order on every fresh load, each taking the previous result.
            for (Object step : migrations) {
                loaded = (Map<String, String>) ((DataMigrationStep) step).migrate(loaded);
            }
            data = loaded;
            return data;
        }

        public synchronized void write(Map<String, String> newData) throws IOException {
            File file = fileProducer.produce();
            File parent = file.getParentFile();
            // Missing parent folders are created first; failing that aborts before the file is
            // touched.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (OutputStream output = new FileOutputStream(file)) {
                serializer.writeTo(newData, output);
            }
            // The cache changes only after a successful write; the copy keeps later edits to the
            // caller's map out of it.
            data = new HashMap<>(newData);
        }
    }

    private StoreFactory() {
    }

    public static Store create(Serializers serializer, CorruptionHandler corruptionHandler, List migrations, FileProducer fileProducer) {
        return new Store(serializer, corruptionHandler, migrations, fileProducer);
    }
}
