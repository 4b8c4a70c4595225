package unnamed;

/** The picture-in-picture state of an activity, as flags (1 stashed, 2 transitioning to PiP). */
public final class PipUiState {
    public final byte flags;

    public PipUiState(byte flags) {
        this.flags = flags;
    }
}
