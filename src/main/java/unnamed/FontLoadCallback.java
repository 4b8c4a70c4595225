/*
 * Passes a typeface to the TypefaceHost that owns the delegate and refreshes the host only when
 * setTypeface reports true. A failed retrieval falls back to the typeface given at construction.
 * Once cancelled is set, neither callback touches the host.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends TypefaceCallback {
    public final Typeface typeface;
    public final ImageScaleDelegate delegate;
    /**
     * Checked at the start of each callback, so a cancelled callback is a no-op.
     */
    public boolean cancelled;

    public FontLoadCallback(ImageScaleDelegate callbackReceiver, Typeface typeface) {
        super((byte) 16);
        this.typeface = typeface;
        this.delegate = callbackReceiver;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (this.cancelled) {
            return;
        }
        ImageScaleDelegate imageScaleDelegate = this.delegate;
        Typeface newTypeface = this.typeface;
        // The cast requires the delegate's owner to be a TypefaceHost.
        TypefaceHost host = (TypefaceHost) imageScaleDelegate.owner;
        if (host.setTypeface(newTypeface)) {
            host.refresh(false);
        }
    }

    /** Sets typeface on the delegate's owner (the posted form of onFontRetrieved). */
    public final void applyTypeface(Typeface typeface) {
        onFontRetrieved(typeface, false);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (this.cancelled) {
            return;
        }
        ImageScaleDelegate imageScaleDelegate = this.delegate;
        TypefaceHost host = (TypefaceHost) imageScaleDelegate.owner;
        if (host.setTypeface(typeface)) {
            host.refresh(false);
        }
    }
}
