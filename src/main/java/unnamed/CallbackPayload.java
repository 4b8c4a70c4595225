package unnamed;

/** The value that a ValueCallback3 is handed. */
public interface CallbackPayload {
}
