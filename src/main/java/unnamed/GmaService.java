package unnamed;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The remote ads service that GmaServiceProxy calls through its binder.
 */
public interface GmaService extends IInterface {
    void initialize(IObjectWrapper viewWrapper);
}
