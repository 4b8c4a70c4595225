package unnamed;

/**
 * A switch of the ad code, named by key, with the value it has when no configuration sets it.
 * The flags themselves are the static fields; read them through AdConfig.instance.flagReader.
 */
public final class AdFlags {
    public static final AdFlags storeUrlParam = new AdFlags("gads:open_gmsg:store_url_param", true);
    public static final AdFlags respectScParam = new AdFlags("gads:open_gmsg:respect_sc_param", true);
    public static final AdFlags ignoreClickParam = new AdFlags("gads:open_gmsg:ignore_click_param", true);
    public static final AdFlags allowLockScreenWebapp = new AdFlags("gads:open_gmsg:lock_screen_webapp", false);
    public static final AdFlags optOutCustomTabs = new AdFlags("gads:open_gmsg:opt_out_custom_tabs", false);
    public static final AdFlags checkDefaultBrowser = new AdFlags("gads:open_gmsg:check_default_browser", false);
    public static final AdFlags customTabConfig = new AdFlags("gads:open_gmsg:custom_tab_config", true);
    public static final AdFlags keepIntentType = new AdFlags("gads:open_gmsg:keep_intent_type", true);
    public static final AdFlags asyncIntent = new AdFlags("gads:open_gmsg:async_intent", true);
    public static final AdFlags scheduledClickCheck = new AdFlags("gads:open_gmsg:scheduled_click_check", false);
    public static final AdFlags hsdpOpen = new AdFlags("gads:open_gmsg:hsdp_open", false);
    public static final AdFlags unsampledHsdpErrors = new AdFlags("gads:open_gmsg:unsampled_hsdp_errors", false);
    public static final AdFlags futureCallbacks = new AdFlags("gads:future_callbacks:enabled", true);
    public static final AdFlags openAppAction = new AdFlags("gads:open_gmsg:open_app_action", true);
    /** Whether the end of an ad web view's HTML load is recorded in its trace. */
    public static final AdFlags webViewLoadTracing = new AdFlags("gads:webview_load_tracing:enabled", false);
    /** How many interstitials must have been counted before one is shown; fewer close the ad instead. */
    public static final AdFlags interstitialThreshold = new AdFlags("gads:interstitial:show_threshold", 0);

    public final String key;
    public final Object defaultValue;

    public AdFlags(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
