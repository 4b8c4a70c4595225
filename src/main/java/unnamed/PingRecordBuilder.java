package unnamed;

/**
 * The record of one ad click that a ClickPinger checks after its delay: when the click happened.
 */
public final class PingRecordBuilder {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "click at " + timestamp + " ms, " + (System.currentTimeMillis() - timestamp) + " ms ago";
    }
}
