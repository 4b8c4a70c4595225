package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.Objects;

/**
 * Small helpers shared across the app: HTTP header checks, JSON to Bundle, equality, display
 * metrics and saving a bitmap.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The client signals of a package: the SHA-256 digest of its first signing certificate, in
     * lower-case hex, with status 0; status -2 and no digest when its signatures can't be read.
     * versionCode names the build that is asked about.
     */
    public static ClientSignals loadClientSignals(Context context, String packageName, String versionCode) {
        try {
            android.content.pm.Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return new ClientSignals(null, new ClientSignals.Status(-2));
            }
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder digest = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                digest.append(String.format("%02x", b & 0xff));
            }
            return new ClientSignals(digest.toString(), new ClientSignals.Status(0));
        } catch (Exception e) {
            return new ClientSignals(null, new ClientSignals.Status(-2));
        }
    }

    /**
     * A header name must not be empty and may hold only visible ASCII characters (0x21 to 0x7e).
     */
    public static void checkHeaderName(String name) {
        if (name.length() == 0) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException(String.format("Unexpected char 0x%02x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /**
     * A header value may hold tabs and printable ASCII characters (0x20 to 0x7e) only.
     */
    public static void checkHeaderValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c > '~')) {
                throw new IllegalArgumentException(String.format("Unexpected char 0x%02x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /**
     * Adds the header without checking it; the value is trimmed.
     */
    public static void addHeaderLenient(HeadersBuilder headers, String name, String value) {
        headers.namesAndValues.add(name);
        headers.namesAndValues.add(value.trim());
    }

    /**
     * Copies each key of the object into a Bundle: booleans, ints, longs, doubles and strings as
     * such, nested objects as Bundles, arrays as string arrays; anything else as its string.
     */
    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                String[] items = new String[array.length()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = array.optString(i);
                }
                bundle.putStringArray(key, items);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static DisplayMetrics densityOf(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Writes the bitmap as a JPEG named fileName in dir, replacing any file there, and returns it.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, File dir, String fileName) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
