/*
 * Declares two no-argument void callbacks, onAdClosed and onAdFailed, which implementers must
 * supply.
 */
package unnamed;

public interface AdCallbacks {
    void onAdClosed();
    void onAdFailed();
}
