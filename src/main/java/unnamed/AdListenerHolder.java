package unnamed;

import com.google.android.gms.ads.AdListener;

/** The ad listener that an AdLoaderBuilder starts with; null until one is set. */
public final class AdListenerHolder {
    public AdListener listener;
}
