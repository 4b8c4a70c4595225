/*
 * Supplies the type adapter for java.sql.Timestamp values and no other type.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements ValueAdapterFactory {
    @Override
    public final ValueAdapter create(JsonParser2 gson, TypeToken2 type) {
        if (type.rawType != Timestamp.class) {
            // Null tells the caller this factory does not handle the type.
            return null;
        }
        // The Timestamp adapter wraps the adapter that gson gives for Date.
        return new TimestampTypeAdapter(gson.getAdapter(new TypeToken2<>(Date.class)));
    }
}
