package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The device-side settings of a consent request: the context and the ids of test devices. */
public final class DeviceSettings {
    public final byte kind;
    public final Object context;
    /** Hashed ids (DeviceIds.hashedId) of the devices that get debug consent. */
    public final Object testDeviceIds = new ArrayList();

    public DeviceSettings(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }
}
