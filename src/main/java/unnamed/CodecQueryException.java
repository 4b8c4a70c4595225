package unnamed;

/**
 * Thrown when the device's media codecs cannot be queried; DecoderInitException keeps it as its
 * cause.
 */
public final class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
