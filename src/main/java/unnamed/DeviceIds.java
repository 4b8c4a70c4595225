/*
 * Reads the Android id and uses "emulator" when the setting returns null. It hashes the id with
 * MD5 and writes each of the 16 digest bytes as two upper-case hex digits, 32 characters in all.
 * It returns null if the MD5 algorithm is unavailable.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The id that test devices are listed under: the MD5 of the Android id, in upper-case hex. */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String hashedId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 makes the byte unsigned, so -1 becomes 255 and prints as "FF".
                hex.append(String.format("%02X", b & 255));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
