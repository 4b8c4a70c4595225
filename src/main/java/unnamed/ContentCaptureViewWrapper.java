/*
 * Forwards content-capture events for one host view to a ContentCaptureSession, which is stored as
 * Object and converted back at each call. Every method first checks for API level 29, where
 * ContentCaptureSession exists. Below that level the notify calls do nothing and the two factory
 * methods return null, so callers must handle null results.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureViewWrapper implements ViewCaptureSession {
    /**
     * Typed as Object. Every method except notifyTextChanged turns it back into a session through
     * ContentCaptureHelper.toSession; notifyTextChanged uses a direct cast instead.
     */
    public final Object session;
    public final View view;

    public ContentCaptureViewWrapper(ContentCaptureSession contentCaptureSession, View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public final void notifyRootViewDisappeared() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Reports one virtual child id, Long.MIN_VALUE, under the host view's autofill id as
            // disappeared.
            ContentCaptureHelper.toSession(this.session).notifyViewsDisappeared(this.view.getAutofillId(), new long[]{-9223372036854775808L});
        }
    }

    public final AutofillId newAutofillId2(long j) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The new id is a virtual child of the host view's autofill id, numbered by j.
            return ContentCaptureHelper.toSession(this.session).newAutofillId(this.view.getAutofillId(), j);
        }
        return null;
    }

    public final ValueHolder newVirtualViewStructure2(AutofillId autofillId, long j) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        // The new structure is returned wrapped in a ValueHolder with tag 26.
        return new ValueHolder(ContentCaptureHelper.toSession(this.session).newVirtualViewStructure(autofillId, j), (byte) 26);
    }

    public final void notifyViewAppeared2(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureHelper.toSession(this.session).notifyViewAppeared(viewStructure);
        }
    }

    public final void notifyViewDisappeared2(AutofillId autofillId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureHelper.toSession(this.session).notifyViewDisappeared(autofillId);
        }
    }

    public final void notifyTextChanged(AutofillId autofillId, String str) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession) this.session).notifyViewTextChanged(autofillId, str);
        }
    }
}
