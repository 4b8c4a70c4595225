/*
 * Base activity that tracks network state. onCreate sets the display cutout mode by API level,
 * looks up the preferences and ConnectivityManager, and submits a task to a shared single-thread
 * executor. It then registers a receiver once for connectivity, Wi-Fi state and supplicant
 * changes, and onDestroy unregisters it. handleNetworkIntent reads the intent and the active
 * network; when the Wi-Fi info hash changes, it recomputes the IP scan range either from custom
 * preferences or from the CIDR prefix, then saves it. attachBaseContext wraps the context with a
 * font wrapper when a font path is stored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NetworkStateBaseActivity extends BaseActivity {
    /**
     * Shared by every instance; its single thread runs submitted tasks one at a time, in
     * submission order.
     */
    public static final ExecutorService NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    public final NetworkReceiver receiver;
    /**
     * Lets onCreate register only once and lets onDestroy unregister only a receiver that was
     * actually registered.
     */
    public boolean receiverRegistered;
    public ConnectivityManager connectivity;
    public SharedPreferences prefs;
    public Context appContext;
    /**
     * Set to null in the constructor, yet handleNetworkIntent dereferences it, so it must be
     * assigned before the first network intent is handled.
     */
    public WifiInfoHolder wifiInfo;

    public NetworkStateBaseActivity() {
        this.receiver = new NetworkReceiver(this, (byte) 0);
        this.prefs = null;
        this.wifiInfo = null;
    }

    public final void handleNetworkIntent(Intent intent) {
        NetworkInfo activeNetworkInfo;
        String string;
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                // A missing extra yields -1, which falls to the unknown text; states 0 to 3 map to
                // disabling, disabled, enabling and enabled.
                switch (intent.getIntExtra("wifi_state", -1)) {
                    case 0:
                        string = getString(R.string.wifi_disabling);
                        break;
                    case 1:
                        string = getString(R.string.wifi_disabled);
                        break;
                    case 2:
                        string = getString(R.string.wifi_enabling);
                        break;
                    case 3:
                        string = getString(R.string.wifi_enabled);
                        break;
                    default:
                        string = getString(R.string.wifi_unknown);
                        break;
                }
            }
            // The supplicant state is read only when wifiInfo reports ready.
            if (action.equals("android.net.wifi.supplicant.STATE_CHANGE") && this.wifiInfo.isReady()) {
                SupplicantState supplicantState = this.wifiInfo.wifi.getSupplicantState();
                if (supplicantState == SupplicantState.SCANNING) {
                    string = getString(R.string.wifi_scanning);
                } else if (supplicantState == SupplicantState.ASSOCIATING) {
                    // The label falls back from SSID to BSSID to MAC and uses the first one that
                    // is not null.
                    String s = wifiInfo.ssid;
                    if (s == null) {
                        s = wifiInfo.bssid;
                        if (s == null) s = wifiInfo.mac;
                    }
                    string = getString(R.string.wifi_associating, s);
                } else if (supplicantState == SupplicantState.COMPLETED) {
                    string = getString(R.string.wifi_dhcp, wifiInfo.ssid);
                }
            }
        }
        activeNetworkInfo = connectivity.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI, so this block runs only for a connected Wi-Fi
        // network.
        if (activeNetworkInfo != null && activeNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED && activeNetworkInfo.getType() == 1) {
            this.wifiInfo.isReady();
            if (wifiInfo.ssid != null) {
                this.wifiInfo.refresh();
                String s = getString(R.string.net_ip, wifiInfo.ip, wifiInfo.cidr, wifiInfo.gateway);
                s = getString(R.string.net_ssid, wifiInfo.ssid);
                s = getString(R.string.net_mode, getString(R.string.net_mode_wifi, Integer.valueOf(wifiInfo.linkSpeed), "Mbps"));
            }
        }

        // Throws ClassCastException unless this instance is a MainActivity, because the range
        // state and lastInfoHash live on that subclass.
        MainActivity activity = (MainActivity) this;

        // The range is recomputed only when the info hash differs from the last one stored, so
        // repeated broadcasts with unchanged info skip this work.
        if (activity.lastInfoHash != activity.wifiInfo.hashCode()) {
            activity.lastInfoHash = activity.wifiInfo.hashCode();
            activity.ipLong = WifiInfoHolder.ipToLong(activity.wifiInfo.ip);
            // With ip_custom set, the stored start and end are used as they are, and nothing is
            // written back.
            if (activity.prefs.getBoolean("ip_custom", false)) {
                activity.rangeStart = WifiInfoHolder.ipToLong(activity.prefs.getString("ip_start", "0.0.0.0"));
                activity.rangeEnd = WifiInfoHolder.ipToLong(activity.prefs.getString("ip_end", "0.0.0.0"));
            } else {
                if (activity.prefs.getBoolean("cidr_custom", false)) {
                    // A custom prefix overrides the detected one; a stored value that is not a
                    // number makes parseInt throw NumberFormatException.
                    activity.wifiInfo.cidr = Integer.parseInt(activity.prefs.getString("cidr", "24"));
                }
                int hostBits = 32 - activity.wifiInfo.cidr;
                long ip = activity.ipLong;
                if (activity.wifiInfo.cidr < 31) {
                    activity.rangeStart = (ip >> hostBits << hostBits) + 1;
                    activity.rangeEnd = (activity.rangeStart | ((1L << hostBits) - 1L)) - 1;
                } else {
                    activity.rangeStart = ip >> hostBits << hostBits;
                    activity.rangeEnd = activity.rangeStart | ((1L << hostBits) - 1L);
                }
                // The computed bounds are saved under ip_start and ip_end, the same keys the
                // custom branch reads; apply() writes them asynchronously.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("ip_start", WifiInfoHolder.longToIp(activity.rangeStart));
                editor.putString("ip_end", WifiInfoHolder.longToIp(activity.rangeEnd));
                editor.apply();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // When theme_prefs holds an applied_font_path, the base context is wrapped in a
        // FontContextWrapper for that path before the activity uses it.
        String string = newBase.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
        if (string != null) {
            super.attachBaseContext(new FontContextWrapper(newBase, string));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // API 30 and above gets cutout mode 3, and API 28 and 29 get mode 1; below 28 the
            // window attributes are left unchanged. Each branch reads the attributes, changes them
            // and sets them back.
            int i = Build.VERSION.SDK_INT;
            if (i >= 30) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                WindowAttributesHelper.setDisplayCutoutMode(attributes, 3);
                getWindow().setAttributes(attributes);
            } else {
                if (i >= 28) {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    WindowAttributesHelper.setDisplayCutoutMode(attributes, 1);
                    getWindow().setAttributes(attributes);
                }
            }
            super.onCreate(savedInstanceState);
            this.appContext = getApplicationContext();
            this.prefs = TileUtils.getSharedPrefs(this.appContext);
            this.connectivity = (ConnectivityManager) getSystemService("connectivity");
            Context context = this.appContext;
            NETWORK_EXECUTOR.execute(new RunnableDispatcher(this, context, (byte) 0));
            // Registration happens at most once per instance; a second onCreate returns here.
            if (this.receiverRegistered) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
            try {
                // If registration fails, the error is logged and receiverRegistered stays false,
                // so onDestroy will not try to unregister.
                registerReceiver(this.receiver, filter);
                this.receiverRegistered = true;
            } catch (Exception e) {
                ErrorLog.error("ActivityNet", e);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException finishes the activity. It is swallowed only when its cause's
            // class name contains DeadSystemException; otherwise it is rethrown after finishing.
            Log.e("NetState", "Critical system error during onCreate: " + e.getMessage(), e);
            try {
                finish();
            } catch (Exception closeEx) {
                MathUtils.logError(closeEx, new StringBuilder("Error finishing activity: "), "NetState");
            }
            Throwable cause = e.getCause();
            if (cause == null || !cause.getClass().getName().contains("DeadSystemException")) {
                throw e;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.receiverRegistered) {
            // The flag is cleared first so that it ends up false even if unregistering fails; the
            // IllegalArgumentException that unregisterReceiver throws for an unknown receiver is
            // logged as a warning.
            this.receiverRegistered = false;
            try {
                unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                ErrorLog.warn("ActivityNet", e);
            }
        }
        super.onDestroy();
    }
}
