package unnamed;

/**
 * What an AAC AudioSpecificConfig holds: the sample rate, the channel count and the codecs string
 * ("mp4a.40." and the audio object type).
 */
public final class AacConfig {
    public int sampleRateHz;
    public int channelCount;
    public String codecs;
}
