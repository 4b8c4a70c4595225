package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

/**
 * Handles the "open" gmsg of an ad view (see ViewItemRepository.onSuccess, kind 25): it keeps the
 * listener of the current click, the optional native opener, the last reported outcome, and opens
 * click targets in the system browser.
 */
public final class OpenActionHandler {
    public NativeOpener nativeOpener;
    public LaunchListener clickListener;
    /** Pings a click again after a delay; null when clicks are not checked. */
    public ClickPinger clickPinger;
    /** Opens clicks in a service-based UI; null when there is none. */
    public HsdpProvider hsdpProvider;
    /** Told when a click is counted after an async launch. */
    public AdListener adListener;
    /** Whether the user acted on the ad, and whether that action leaves the app. */
    public boolean userActed;
    public boolean leavesApp;
    /** The last outcome reported for a click (4 custom tabs unavailable, 7 empty URL, 10 opted out). */
    public int lastOutcome = -1;

    /**
     * Reads the "o" parameter: "p" portrait, "l" landscape; anything else leaves the orientation
     * unspecified (-1).
     */
    public static int readOrientation(Map params) {
        String orientation = (String) params.get("o");
        if ("p".equalsIgnoreCase(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        if ("l".equalsIgnoreCase(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * A click URL that carries its click time ("aclk_ms") also gets the uptime of the click
     * ("aclk_upms"); other URIs are returned as they are.
     */
    public static Uri normalizeUri(Uri uri) {
        try {
            if (uri.getQueryParameter("aclk_ms") != null) {
                return uri.buildUpon().appendQueryParameter("aclk_upms", String.valueOf(SystemClock.uptimeMillis())).build();
            }
        } catch (UnsupportedOperationException e) {
            AdLog.errorWithCause("Error adding click uptime parameter to url: " + uri, e);
        }
        return uri;
    }

    /**
     * Adds the click signals of the ad view (their encoded text) to an ad click URL (one with an
     * "ai" parameter) as the "ms" parameter, unless it has one already or there are no signals.
     */
    public static Uri appendClickParams(Context context, Object adUnit, Uri uri, Object signals, Object params,
            Object viewSignals) {
        if (!(signals instanceof CharSequence) || uri.isOpaque() || uri.getQueryParameter("ai") == null
                || uri.getQueryParameter("ms") != null) {
            return uri;
        }
        String value = signals.toString();
        if (TextUtils.isEmpty(value)) {
            return uri;
        }
        return uri.buildUpon().appendQueryParameter("ms", value).build();
    }

    public void markUserAction(boolean leavesApp) {
        this.userActed = true;
        this.leavesApp = leavesApp;
    }

    public void reportOutcome(int outcome) {
        lastOutcome = outcome;
        AdLog.debug("Click outcome: " + outcome);
    }

    /** Opens target (a URL or a package) through the native opener; false when that failed. */
    public boolean tryOpenNative(GmsgTarget view, Context context, String target, String responseId) {
        try {
            return nativeOpener.open(context, target, responseId);
        } catch (RuntimeException e) {
            AdLog.warnWithCause("Native open failed for " + target, e);
            return false;
        }
    }

    /**
     * Opens the "u" URL of params (with its intent parts "i", "m", "p", "c", "f", "e") through the
     * ad view, natively first when that is enabled.
     */
    public void openSystemBrowser(GmsgTarget target, Map params, boolean nativeOpenEnabled, String responseId,
            boolean countClick, boolean ignoreClick) {
        AdWebView webView = (AdWebView) target;
        String url = (String) params.get("u");
        if (!TextUtils.isEmpty(url)) {
            url = normalizeUri(appendClickParams(webView.getContext(), webView.getAdUnit(), Uri.parse(url),
                    webView.getSignals(), webView.getParams(), webView.getViewSignals())).toString();
        }
        if (nativeOpenEnabled && nativeOpener != null && tryOpenNative(target, webView.getContext(), url, responseId)) {
            return;
        }
        webView.launch(new LaunchRequest((String) params.get("i"), url, (String) params.get("m"), (String) params.get("p"),
                (String) params.get("c"), (String) params.get("f"), (String) params.get("e"), clickListener),
                countClick, ignoreClick, responseId);
    }
}
