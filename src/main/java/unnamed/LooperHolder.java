package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on a given looper; kind tells its users apart.
 */
public final class LooperHolder extends Handler {
    public final byte kind;

    public LooperHolder(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }
}
