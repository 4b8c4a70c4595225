package unnamed;

import android.app.PendingIntent;

/**
 * What the store reports about an update of this app: availability (2 = available), version,
 * priority, days since it came out, and the intents that start the flexible or immediate flow.
 */
public final class UpdateInfo {
    public final int updateAvailability;
    public final int availableVersionCode;
    public final int updatePriority;
    /** Days since the store knows the update; null when it doesn't say. */
    public final Integer stalenessDays;
    public final PendingIntent flexibleUpdateIntent;
    public final PendingIntent immediateUpdateIntent;

    public UpdateInfo(int updateAvailability, int availableVersionCode, int updatePriority, Integer stalenessDays,
                      PendingIntent flexibleUpdateIntent, PendingIntent immediateUpdateIntent) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.updatePriority = updatePriority;
        this.stalenessDays = stalenessDays;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
        this.immediateUpdateIntent = immediateUpdateIntent;
    }
}
