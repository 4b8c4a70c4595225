package unnamed;

/**
 * An FTP reply: its code and its message text.
 */
public class BaseDescriptor {
    public final int code;
    public final String message;

    public BaseDescriptor(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The reply line as sent to the client: the code, a space and the message. */
    @Override
    public String toString() {
        return this.code + " " + (this.message == null ? "" : this.message);
    }
}
