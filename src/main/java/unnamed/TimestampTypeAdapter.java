/*
 * Handles java.sql.Timestamp by reusing a Date adapter. Reading turns the delegate's Date into a
 * Timestamp with the same milliseconds, and a null Date stays null. Writing passes the Timestamp
 * straight to the delegate, which works because Timestamp extends Date.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends ValueAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final ValueAdapter delegate;

    public TimestampTypeAdapter(ValueAdapter dateTypeAdapter) {
        delegate = dateTypeAdapter;
    }

    @Override
    public final Object read(ValueReader in) throws MalformedURLException, UnknownHostException, MalformedValueException {
        Date date = (Date) delegate.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(ValueWriter out, Object value) throws IOException {
        delegate.write(out, (Timestamp) value);
    }
}
