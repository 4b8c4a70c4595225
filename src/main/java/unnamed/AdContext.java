package unnamed;

import android.content.Context;

/** The context an ad is shown in. */
public final class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
