package unnamed;

import android.os.IInterface;

/** A binder-wrapped object passed to a remote overlay or ad service (an object wrapper). */
public interface RequestParams extends IInterface {
}
