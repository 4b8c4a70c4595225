package unnamed;

import android.content.Context;

/**
 * The web view that shows an ad and runs its gmsg actions: expanding, opening web apps and
 * launching click targets.
 */
public interface AdWebView {
    Context getContext();

    /** The configuration and the response details of the ad shown; null before an ad is loaded. */
    AdConfiguration getAdResponse();

    AdResponseInfo getAdDetails();

    boolean isExpanded();

    void expand(int orientation, boolean customClose, boolean countClick);

    void openWebApp(boolean customClose, int orientation, String url, boolean countClick, boolean allowLockScreen);

    void openWebAppHtml(boolean customClose, int orientation, String html, String baseUrl, boolean countClick);

    /**
     * The ad unit, the click signals and the ad parameters that click URLs are given (see
     * OpenActionHandler.appendClickParams).
     */
    Object getAdUnit();

    Object getSignals();

    Object getParams();

    ViewSignals getViewSignals();

    void launch(LaunchRequest request, boolean countClick, boolean ignoreClick, String responseId);
}
