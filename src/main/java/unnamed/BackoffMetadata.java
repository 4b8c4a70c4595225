package unnamed;

import java.util.Date;

/** How long requests must wait after failures: none may start before backoffEndTime. */
public final class BackoffMetadata {
    public final int failureCount;
    public final Date backoffEndTime;

    public BackoffMetadata(int failureCount, Date backoffEndTime) {
        this.failureCount = failureCount;
        this.backoffEndTime = backoffEndTime;
    }
}
