package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An ad request built from an AdRequestBuilder. */
public final class AdRequestConfig {
    public final List testDeviceIds;

    public AdRequestConfig(AdRequestBuilder builder) {
        this.testDeviceIds = new ArrayList(builder.testDeviceIds);
    }
}
