/*
 * Registration listener for network service discovery; all four callbacks, for success or failure
 * of registering and unregistering, have empty bodies.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    @Override
    public final void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
    }
}
