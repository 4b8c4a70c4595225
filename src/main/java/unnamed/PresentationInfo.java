package unnamed;

/**
 * Fields gathered while parsing an audio presentation's layout; -1 means not found yet.
 */
public final class PresentationInfo {
    public int level = -1;
    public int channelCount = -1;
}
