package unnamed;

/**
 * A padding setting chosen by kind, in the merged style of the app's tagged classes;
 * LauncherUtils.defaultPad is kind 28.
 */
public final class PadConfig {
    public final byte kind;

    public PadConfig(byte kind) {
        this.kind = kind;
    }
}
