package unnamed;

/**
 * What the app tells about itself as a client: the digest of its signing certificate (64 hex
 * digits) and the status of reading it. A missing field is null.
 */
public final class ClientSignals {
    public final String digest;
    public final Status status;

    public ClientSignals(String digest, Status status) {
        this.digest = digest;
        this.status = status;
    }

    public boolean hasDigest() {
        return digest != null;
    }

    public String getDigest() {
        return digest;
    }

    public boolean hasStatus() {
        return status != null;
    }

    public Status getStatus() {
        return status;
    }

    /** The status of a read: code 0 when it succeeded, -2 when the signatures were not readable. */
    public static final class Status {
        public final Integer code;

        public Status(Integer code) {
            this.code = code;
        }

        public boolean hasCode() {
            return code != null;
        }

        public int getCode() {
            return code;
        }
    }
}
