package unnamed;

/** The config server answered with an error: its message and HTTP status code. */
public class ServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    public ServerException(String message, int httpStatusCode, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
