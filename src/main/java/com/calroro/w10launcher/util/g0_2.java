package com.calroro.w10launcher.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import n.b_2;

/**
 * Helpers of the rewards screens: banner loading and the consent step before it, the dates that
 * gate the daily rewards, the ad-free period, the network check and the keyboard.
 */
public class g0_2 {
    /** Format of the dates stored by the rewards screens, e.g. "2024-03-05 21:14:09". */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat dateFormat(boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        return format;
    }

    /**
     * Now as a stored date string, in the device's zone, or in UTC when utc is true.
     */
    public static String getCurrentTime(boolean utc) {
        return dateFormat(utc).format(new Date());
    }

    /**
     * Time from a date written by getCurrentTime (with the same utc flag) until now. For "days"
     * the result counts calendar days, so 23:50 yesterday is 1 day ago at 00:10 today; "hours",
     * "minutes" and "seconds" count whole elapsed units. A date in the future gives a negative
     * value. An empty or unreadable date gives Long.MAX_VALUE: long ago.
     */
    public static long calculateTimeDifference(String date, String unit, boolean utc) {
        if (date == null || date.isEmpty()) {
            return Long.MAX_VALUE;
        }
        SimpleDateFormat format = dateFormat(utc);
        Date then;
        try {
            then = format.parse(date);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
        if (then == null) {
            return Long.MAX_VALUE;
        }
        long now = System.currentTimeMillis();
        switch (unit) {
            case "days": {
                // Both times are moved to the midnight of their day in the format's zone, so the
                // difference is a whole number of days (rounded to absorb daylight-saving hours).
                Calendar thenDay = Calendar.getInstance(format.getTimeZone());
                thenDay.setTime(then);
                toMidnight(thenDay);
                Calendar today = Calendar.getInstance(format.getTimeZone());
                today.setTimeInMillis(now);
                toMidnight(today);
                return Math.round((today.getTimeInMillis() - thenDay.getTimeInMillis()) / 86_400_000d);
            }
            case "hours":
                return (now - then.getTime()) / 3_600_000L;
            case "minutes":
                return (now - then.getTime()) / 60_000L;
            default:
                return (now - then.getTime()) / 1_000L;
        }
    }

    private static void toMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * True when the stored local date is not today, i.e. a once-a-day reward may be taken again.
     */
    public static boolean checkIfNewDay(String date) {
        return calculateTimeDifference(date, "days", false) != 0;
    }

    /**
     * Starts an ad-free period of the given length: days, or hours when inHours is true. It runs
     * from now, or from the end of a period that is still running, so time is never lost. The
     * caller then turns ads off with o_2.setIsAdEnabled(context, false); o_2.getIsAdEnabled turns
     * them back on once the period has run out.
     */
    public static void startAlarm(Context context, long amount, boolean inHours) {
        long length = amount * (inHours ? 3_600_000L : 86_400_000L);
        long start = System.currentTimeMillis();
        if (!o_2.getIsAdEnabled(context)) {
            start = Math.max(start, o_2.prefs(context).getLong(o_2.KEY_ADS_PAUSED_UNTIL, 0L));
        }
        o_2.prefs(context).edit().putLong(o_2.KEY_ADS_PAUSED_UNTIL, start + length).apply();
    }

    /**
     * Runs the consent step and then hands the request to load ads with to the callback, on the
     * main thread, unless the activity has gone by then. No consent form is served in this build,
     * so consent counts as settled and the request follows at once.
     */
    public static void updateConsentForm(Activity activity, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                callback.onSuccess(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Loads a banner sized to the screen width (an anchored adaptive banner) into adView, which
     * must already have its ad unit id. The outcome goes to the AdListener set on the view.
     */
    public static void loadBanner(AdView adView, AdRequest adRequest, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(adRequest);
    }

    /**
     * True when a network connection is up.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
