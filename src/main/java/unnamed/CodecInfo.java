package unnamed;

/**
 * Information about the codec that failed to initialize, carried by DecoderInitException; its
 * users read no members of it.
 */
public interface CodecInfo {
}
