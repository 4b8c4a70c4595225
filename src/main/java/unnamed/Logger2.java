package unnamed;

/** Writes one log line under a tag. */
public interface Logger2 {
    void log(String tag, String message);
}
