// Stand-in for Play Core's HsdpShimActivity (Play Core is not served here): the shim activity that
// hosts a Play-service-based UI and is finished by the UI callbacks in unnamed/ViewItemRepository.kt
// (onHsdpShown, onHsdpDismissed, onHsdpError). No such Play service exists here, so the shim shows
// nothing: it reports a cancelled result and finishes.
package com.google.android.play.core.hsdp.service;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Host activity of a service-based UI. hasBeenShown and serviceHandle are the fields that the UI
 * callbacks read and clear.
 */
public class HsdpShimActivity extends Activity {

    private static final String TAG = "HsdpShimActivity";

    /** True once the service-based UI has been shown. */
    public boolean hasBeenShown;
    /** Connection to the service that draws the UI; null when none is held. */
    public Object serviceHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service that would draw the UI is not on this device: nothing is shown, so the
        // caller gets RESULT_CANCELED at once.
        Log.i(TAG, "HSDP service based UI not available. Finish the shim activity.");
        serviceHandle = null;
        hasBeenShown = false;
        setResult(RESULT_CANCELED);
        finish();
    }
}
