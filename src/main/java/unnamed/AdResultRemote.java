package unnamed;

import android.os.IInterface;

/** The remote side of an ad request's result. */
public interface AdResultRemote extends IInterface {
}
