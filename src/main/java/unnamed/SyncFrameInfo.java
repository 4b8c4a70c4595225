package unnamed;

/**
 * What the sync frame header of an audio stream tells: the sample rate, the frame size in bytes
 * with its header, and the samples per frame (0 when the rate has none).
 */
public final class SyncFrameInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public SyncFrameInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
