/*
 * Versioned record holding one long; assign copies another TimedValue's value and copyAt clones
 * the value under a new version.
 */
package unnamed;

public final class TimedValue extends VersionedRecord {
    public long value;

    public TimedValue(long version, long value) {
        super(version);
        this.value = value;
    }

    @Override
    public final void assign(VersionedRecord record) {
        TimedValue timedValue = (TimedValue) record;
        this.value = timedValue.value;
    }

    @Override
    public final VersionedRecord copyAt(long version) {
        return new TimedValue(version, this.value);
    }
}
