/*
 * Static setup fixes VERSION at 0 and joins the build fingerprint with the SERIAL field, read by
 * reflection, into one UTF-8 byte string; a null fingerprint or a failed read leaves that part
 * out.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public abstract class DeviceIdentity {
    public static final int VERSION;

    static {
        VERSION = 0;
        final StringBuilder builder = new StringBuilder();
        if (Build.FINGERPRINT != null) builder.append(Build.FINGERPRINT);
        String serial = null;
        try {
            serial = (String)Build.class.getField("SERIAL").get(null);
        } catch (Exception ignored) {
        }
        if (serial != null) builder.append(serial);
        final byte[] idBytes = builder.toString().getBytes(StandardCharsets.UTF_8);
    }
}
