package unnamed;

import android.os.IInterface;

/** The remote side of an ad's media content. */
public interface MediaContentRemote extends IInterface {
}
