package unnamed;

/**
 * What a playback renderer renders; type is its track type.
 */
public final class RendererConfig {
    public final byte type;

    public RendererConfig(byte type) {
        this.type = type;
    }
}
