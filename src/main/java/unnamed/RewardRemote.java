package unnamed;

import android.os.IInterface;

/** The remote side of a reward earned from an ad. */
public interface RewardRemote extends IInterface {
}
