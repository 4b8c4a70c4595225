package unnamed;

import java.util.Objects;

/**
 * Battery level in percent and charging state at one moment; either may be null when not yet
 * known. Two snapshots are equal when both values are.
 */
public final class BatterySnapshot {
    public final Integer level;
    public final Boolean charging;

    public BatterySnapshot(Integer level, Boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatterySnapshot)) {
            return false;
        }
        BatterySnapshot that = (BatterySnapshot) other;
        return Objects.equals(level, that.level) && Objects.equals(charging, that.charging);
    }

    @Override
    public int hashCode() {
        return Objects.hash(level, charging);
    }
}
