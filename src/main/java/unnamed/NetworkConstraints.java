/*
 * A value object with final fields: an optional NetworkRequest wrapped in a holder, a required
 * network type, charging, idle, battery and storage flags, two content-trigger delays and a set of
 * content URI triggers. Instances come from the full constructor, the no-argument defaults shared
 * as DEFAULT, or the copy constructor. equals and hashCode read the same fields, and toString
 * prints them for debugging.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;

public final class NetworkConstraints {
    /**
     * A shared instance holding the default values; every caller sees the same object.
     */
    public static final NetworkConstraints DEFAULT = new NetworkConstraints();

    public final NetworkRequestHolder requestHolder;
    public final NetworkRequirement requiredNetworkType;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public final boolean requiresCharging;

    public NetworkConstraints(NetworkRequestHolder requestHolder, NetworkRequirement requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requestHolder = requestHolder;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * Defaults are no network requirement, every boolean false, both delays -1 and an empty URI
     * set. The holder wraps a null request, so getNetworkRequest returns null.
     */
    public NetworkConstraints() {
        this.requestHolder = new NetworkRequestHolder(null);
        this.requiredNetworkType = NetworkRequirement.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = EmptySetHolder.INSTANCE;
    }

    /**
     * A shallow copy: the holder and the URI set are shared with other, not duplicated.
     */
    public NetworkConstraints(NetworkConstraints other) {
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requestHolder = other.requestHolder;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    /**
     * Unwraps the holder's request with a cast; for the default instance this is null.
     */
    public final NetworkRequest getNetworkRequest() {
        return (NetworkRequest) this.requestHolder.request;
    }

    /**
     * Requires exactly this class, then checks the fields in a fixed order: charging, idle,
     * battery, storage, both delays, network request, network type, and the URI set. It stops at
     * the first mismatch and leaves the result false, so the set comparison decides only when
     * every earlier check passed. Example: two instances differing only in requiresDeviceIdle fail
     * at the second check.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result0;
        if (this == o) {
            return true;
        } else if (o != null && NetworkConstraints.class.equals(o.getClass())) {
            NetworkConstraints other = (NetworkConstraints) o;
            result0 = false;
            boolean isOn;
            if (this.requiresCharging != other.requiresCharging) {
                isOn = false;
            } else {
                isOn = true;
            }
            if (isOn) {
                isOn = this.requiresDeviceIdle;
                if (isOn != other.requiresDeviceIdle) {
                    isOn = false;
                } else {
                    isOn = true;
                }
                if (isOn) {
                    isOn = this.requiresBatteryNotLow;
                    if (isOn != other.requiresBatteryNotLow) {
                        isOn = false;
                    } else {
                        isOn = true;
                    }
                    if (isOn) {
                        isOn = this.requiresStorageNotLow;
                        if (isOn != other.requiresStorageNotLow) {
                            isOn = false;
                        } else {
                            isOn = true;
                        }
                        if (isOn) {
                            if (this.contentTriggerUpdateDelayMillis != other.contentTriggerUpdateDelayMillis) {
                                isOn = false;
                            } else {
                                isOn = true;
                            }
                            if (isOn) {
                                if (this.contentTriggerMaxDelayMillis != other.contentTriggerMaxDelayMillis) {
                                    isOn = false;
                                } else {
                                    isOn = true;
                                }
                                if (isOn) {
                                    // The requests are compared through ObjectUtils.areEqual
                                    // instead of equals, since either side may be null.
                                    if (!ObjectUtils.areEqual(this.getNetworkRequest(), other.getNetworkRequest())) {
                                        isOn = false;
                                    } else {
                                        isOn = true;
                                    }
                                    // The network type is compared by reference.
                                    if (isOn && this.requiredNetworkType == other.requiredNetworkType) {
                                        result0 = this.contentUriTriggers.equals(other.contentUriTriggers);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            result0 = false;
        }
        return result0;
    }

    /**
     * Starts from the network type's hash and folds in each later field with a multiplier of 31:
     * booleans as 1 or 0, then the delays, the URI set and the request. A null request adds 0.
     */
    @Override
    public final int hashCode() {
        int result = this.requiredNetworkType.hashCode();


        result = (int) ((result * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0);


        result = (int) (result * 31 + (this.requiresStorageNotLow ? 1 : 0));


        result *= 31;
        // Each long is folded to an int by XOR-ing it with itself shifted right by 32, as
        // Long.hashCode does. For the default -1 this gives 0xFFFFFFFF00000000, whose low 32 bits,
        // and so its int value, are 0.
        long l = this.contentTriggerUpdateDelayMillis;
        long l2 = this.contentTriggerMaxDelayMillis;
        result = (int) ((result + (int) (l ^ l >>> 32)) * 31 + (int) (l2 ^ l2 >>> 32));
        result *= 31;
        result += this.contentUriTriggers.hashCode();
        result *= 31;
        NetworkRequest request = this.getNetworkRequest();
        return result + (request != null ? request.hashCode() : 0);
    }

    /**
     * Lists every field except the network request.
     */
    @Override
    public final String toString() {
        return "Constraints{requiredNetworkType=" + this.requiredNetworkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }
}
