package unnamed;

import android.graphics.Typeface;

/** Told when a requested font has loaded or failed to load; kind tells the subclass's role. */
public abstract class TypefaceCallback {
    public final byte kind;

    public TypefaceCallback(byte kind) {
        this.kind = kind;
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean z);

    public abstract void onFontRetrievalFailed(int reason);
}
