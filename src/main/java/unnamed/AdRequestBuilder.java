package unnamed;

import java.util.ArrayList;

/** Collects the settings of an ad request, such as the test device ids. */
public final class AdRequestBuilder {
    public final ArrayList testDeviceIds = new ArrayList();
}
