/*
 * Converts a store's map to bytes and back with java.util.Properties. readFrom parses the stream
 * into a fresh HashMap, and writeTo copies the map into a Properties and stores it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Turns a store's data, a map of strings, into bytes and back, in the properties format. */
public final class Serializers {
    public static final Serializers DEFAULT = new Serializers();

    public Map<String, String> readFrom(InputStream input) throws IOException {
        Properties properties = new Properties();
        properties.load(input);
        Map<String, String> data = new HashMap<>();
        // Only entries whose key and value are both strings are listed, so the result holds only
        // strings.
        for (String name : properties.stringPropertyNames()) {
            data.put(name, properties.getProperty(name));
        }
        return data;
    }

    public void writeTo(Map<String, String> data, OutputStream output) throws IOException {
        Properties properties = new Properties();
        // Properties is a Hashtable, so a null key or value in data throws NullPointerException.
        properties.putAll(data);
        // store also writes a timestamp comment line, so the same map can give different bytes;
        // load skips comment lines.
        properties.store(output, null);
    }
}
