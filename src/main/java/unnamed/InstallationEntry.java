/*
 * Holds one snapshot of an installation's state in seven final fields, each set once by the
 * constructor. Nothing here checks or derives a value, so a changed state means building a new
 * entry, and any of the String fields may be null.
 */
package unnamed;

/** The persisted state of this app's installation id: its id, status, tokens and last error. */
public final class InstallationEntry {
    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, int status, String authToken, String refreshToken,
                             long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
