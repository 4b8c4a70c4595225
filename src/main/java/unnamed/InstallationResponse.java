/*
 * An immutable value holding the result of an installation call: a URI split into host and path, a
 * refresh token, an auth token and an integer response code. Equality and hashing cover all five
 * fields, comparing references null-safely. toString joins host and path and turns the code into a
 * label.
 */
package unnamed;

public final class InstallationResponse {
    public final String uriHost;
    public final String uriPath;
    public final String refreshToken;
    public final AuthToken authToken;
    /**
     * Zero acts as the unset code: hashCode adds 0 for it, and toString has labels only for 1 and
     * 2.
     */
    public final int responseCode;

    public InstallationResponse(String uriHost,
                              String uriPath,
                              String refreshToken,
                              AuthToken authToken,
                              int responseCode) {
        this.uriHost = uriHost;
        this.uriPath = uriPath;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse that = (InstallationResponse) obj;
            return ((this.uriHost == null) ? (that.uriHost == null) : this.uriHost.equals(that.uriHost))
                    && ((this.uriPath == null) ? (that.uriPath == null) : this.uriPath.equals(that.uriPath))
                    && ((this.refreshToken == null)
                    ? (that.refreshToken == null)
                    : this.refreshToken.equals(that.refreshToken))
                    && ((this.authToken == null) ? (that.authToken == null) : this.authToken.equals(that.authToken))
                    && ((this.responseCode == 0)
                    ? (that.responseCode == 0)
                    : this.responseCode == that.responseCode);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so the
        // field order changes the result; a null field or a zero code adds 0.
        int h = 1;
        h *= 1000003;
        h ^= (this.uriHost == null) ? 0 : this.uriHost.hashCode();
        h *= 1000003;
        h ^= (this.uriPath == null) ? 0 : this.uriPath.hashCode();
        h *= 1000003;
        h ^= (this.refreshToken == null) ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        h ^= (this.authToken == null) ? 0 : this.authToken.hashCode();
        h *= 1000003;
        h ^= (this.responseCode == 0) ? 0 : ItemTypes.ordinal(responseCode);
        return h;
    }

    @Override
    public final String toString() {
        // Any code other than 1 or 2, including 0, prints as null.
        String responseCodeString = "null";
        switch (responseCode) {
            case 1:
                responseCodeString = "";
                break;
            case 2:
                responseCodeString = "BAD_CONFIG";
                break;
        }
        // Host and path are concatenated with nothing between them.
        return "InstallationResponse{" +
                "uri=" + uriHost + "" + uriPath +
                ", refreshToken=" + refreshToken + ", " +
                "authToken=" + authToken + ", " +
                "responseCode=" + responseCodeString + "}";
    }
}
