/*
 * Runnable that delivers two saved booleans to a target later, with kind choosing the call. Kind 0
 * calls ToggleTarget.onToggle; any other value updates the wake lock of the MultiPurposeHolder
 * held inside a HolderRef.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean arg1;
    public final boolean arg2;

    /**
     * Both calls receive the booleans in constructor order, z first and then z2.
     */
    public DeferredCallback(Object obj, boolean z, boolean z2, byte b) {
        this.kind = b;
        this.target = obj;
        this.arg1 = z;
        this.arg2 = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        boolean z = this.arg2;
        boolean z2 = this.arg1;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ToggleTarget) obj).onToggle(z2, z);
                return;
            default:
                ((MultiPurposeHolder) ((HolderRef) obj).holder).updateWakeLock(z2, z);
                return;
        }
    }
}
