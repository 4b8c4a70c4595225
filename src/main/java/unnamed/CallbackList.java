/*
 * Keeps a list of entries, each pairing a web view with a listener, and fires the listeners whose
 * entry matches a given web view. The constructor used sets kind: 0 when wrapping a supplied list,
 * 1 for a new empty one. Iteration returns the list's own iterator for either kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackList implements Iterable {
    public final byte kind;
    public final ArrayList items;

    public CallbackList(ArrayList arrayList) {
        this.kind = (byte) 0;
        this.items = arrayList;
    }

    public CallbackList() {
        this.kind = (byte) 1;
        this.items = new ArrayList();
    }

    /**
     * Matching is by reference identity. Every match is collected before any listener runs, so the
     * scan of items is finished before any trigger() call. With no match it returns false and
     * triggers nothing.
     */
    public boolean notifyMatching(OverlayWebView webView) {
        ArrayList matches = new ArrayList();
        for (Object item : this.items) {
            if (((WebViewListenerEntry) item).webView == webView) {
                matches.add(item);
            }
        }
        if (matches.isEmpty()) {
            return false;
        }
        for (Object item : matches) {
            ((WebViewListenerEntry) item).listener.trigger();
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        byte index = this.kind;
        Iterator iterator = this.items.iterator();
        switch (index) {
            case 0:
                return iterator;
            default:
                return iterator;
        }
    }
}
