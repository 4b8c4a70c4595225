package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/**
 * Short messages for the user (toasts, to be shown with show() on the main thread), warnings to
 * the log, and single-column reads of a document's metadata through its content provider.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** A toast with the string resource resId, shown for duration (Toast.LENGTH_SHORT or LONG). */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** A toast with text, shown for duration. */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Runs block in context, or in scope when context is null; start and flags (which arguments
     * were left out) pick nothing else here.
     */
    public static void launch(Scope2 scope, Scope2 context, Object start, Runnable block, int flags) {
        (context != null ? context : scope).dispatch(block);
    }

    /** Logs message as a warning under tag. */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The long in column of the single row that uri names (a document's "_size" or
     * "last_modified"), or defaultValue when the provider has no such row or value, or fails.
     */
    public static long queryLong(Context context, Uri uri, String column, long defaultValue) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return defaultValue;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return defaultValue;
        } finally {
            closeQuietly(cursor);
        }
    }

    /** Same as queryLong. */
    public static long queryForLong(Context context, Uri uri, String column, long defaultValue) {
        return queryLong(context, uri, column, defaultValue);
    }

    /**
     * The string in column of the single row that uri names (for example a document's
     * "mime_type"), or null when there is none or the provider fails.
     */
    public static String queryString(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    private static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                // Closing a cursor that failed does not change the answer.
            }
        }
    }
}
