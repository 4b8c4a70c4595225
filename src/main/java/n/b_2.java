package n;

import com.google.android.gms.ads.AdRequest;

/**
 * Told when the consent step of g0_2.updateConsentForm has finished and ads may be requested.
 * The rewards screens cache the request on MainActivity.adRequest and load their banner with it.
 */
public interface b_2 {
    /**
     * Called on the main thread with the request to load ads with.
     */
    void onSuccess(AdRequest adRequest);
}
