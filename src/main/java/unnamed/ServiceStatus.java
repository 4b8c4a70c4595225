package unnamed;

import android.os.IInterface;

/**
 * Binder interface of an ad response's info (com.google.android.gms.ads.internal.client.IResponseInfo).
 */
public interface ServiceStatus extends IInterface {
}
