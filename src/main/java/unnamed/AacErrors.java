package unnamed;

import android.util.Log;

/**
 * Reports AAC configurations that the parser does not support.
 */
public final class AacErrors {

    private AacErrors() {
    }

    /** Channel configuration 0 (channels given elsewhere in the stream) is not supported. */
    public static void channelConfigNotSupported() {
        Log.w("AacUtil", "AAC channel configuration 0 is not supported");
    }
}
