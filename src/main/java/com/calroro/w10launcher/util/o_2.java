package com.calroro.w10launcher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference store of the rewards screens: the coin balance, the ad-free state, the dates of the
 * last daily reward, rewarded ad and wheel spin, the cached market response and the app PIN.
 * Everything lives in the launcher's default preferences file (the one LauncherUtils.getPrefs
 * and TileUtils.getSharedPrefs open), under the same keys the rest of the launcher reads.
 * Dates are the strings written by g0_2.getCurrentTime; an empty string means never.
 */
public class o_2 {
    private static final String KEY_COINS = "coins";
    private static final String KEY_AD_ENABLED = "isAdEnabled";
    /** End of the ad-free period in epoch millis, written by g0_2.startAlarm. */
    static final String KEY_ADS_PAUSED_UNTIL = "adsPausedUntil";
    private static final String KEY_THEME_PURCHASED = "isAppliedThemePurchased";
    private static final String KEY_APP_PIN = "hideAppPin";
    private static final String KEY_MARKET_RESPONSE = "marketResponse";
    private static final String KEY_REWARDED_APP_PKGS = "rewardedAppPkgs";
    private static final String KEY_DAILY_REWARD_DATE = "dailyRewardDate";
    private static final String KEY_DAILY_REWARD_COUNT = "dailyRewardCount";
    private static final String KEY_REWARDED_AD_DATE = "rewardedAdDate";
    private static final String KEY_WHEEL_SPIN_DATE = "wheelSpinDate";

    static SharedPreferences prefs(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getCoins(Context context) {
        return prefs(context).getInt(KEY_COINS, 0);
    }

    /**
     * Adds the amount to the stored balance (a negative amount spends coins): 40 stored plus 10
     * saves 50. The balance never goes below 0.
     */
    public static void setCoins(Context context, int amount) {
        SharedPreferences prefs = prefs(context);
        int total = Math.max(0, prefs.getInt(KEY_COINS, 0) + amount);
        prefs.edit().putInt(KEY_COINS, total).apply();
    }

    /**
     * False while an ad-free period is running. Once its end (set by g0_2.startAlarm) has passed,
     * or when none was set, ads are switched back on and true is returned.
     */
    public static boolean getIsAdEnabled(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean(KEY_AD_ENABLED, true)) {
            long pausedUntil = prefs.getLong(KEY_ADS_PAUSED_UNTIL, 0L);
            if (System.currentTimeMillis() < pausedUntil) {
                return false;
            }
            prefs.edit().putBoolean(KEY_AD_ENABLED, true).remove(KEY_ADS_PAUSED_UNTIL).apply();
        }
        return true;
    }

    /**
     * Turning ads off needs an end of the period (g0_2.startAlarm) first, or getIsAdEnabled turns
     * them back on at the next read. Turning them on ends any running period.
     */
    public static void setIsAdEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(KEY_AD_ENABLED, enabled);
        if (enabled) {
            editor.remove(KEY_ADS_PAUSED_UNTIL);
        }
        editor.apply();
    }

    /**
     * True when the applied theme was bought; its screens then show no banner.
     */
    public static boolean getIsAppliedThemePurchased(Context context) {
        return prefs(context).getBoolean(KEY_THEME_PURCHASED, false);
    }

    /**
     * PIN of the hidden and locked apps; empty when none is set.
     */
    public static String getAppPin(Context context) {
        return prefs(context).getString(KEY_APP_PIN, "");
    }

    public static void setAppPin(Context context, String pin) {
        prefs(context).edit().putString(KEY_APP_PIN, pin).apply();
    }

    /**
     * Last remote config market JSON, kept so that an install can be matched to its reward later.
     */
    public static String getMarketResponse(Context context) {
        return prefs(context).getString(KEY_MARKET_RESPONSE, "");
    }

    public static void setMarketResponse(Context context, String response) {
        prefs(context).edit().putString(KEY_MARKET_RESPONSE, response).apply();
    }

    /**
     * Packages already rewarded for their install, ';'-separated, e.g. "a.b;c.d".
     */
    public static String getRewardedAppPkgs(Context context) {
        return prefs(context).getString(KEY_REWARDED_APP_PKGS, "");
    }

    public static String getDailyRewardDate(Context context) {
        return prefs(context).getString(KEY_DAILY_REWARD_DATE, "");
    }

    public static void setDailyRewardDate(Context context, String date) {
        prefs(context).edit().putString(KEY_DAILY_REWARD_DATE, date).apply();
    }

    /**
     * Days claimed in the current daily reward streak, 0 to 7.
     */
    public static int getDailyRewardCount(Context context) {
        return prefs(context).getInt(KEY_DAILY_REWARD_COUNT, 0);
    }

    public static void setDailyRewardCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_DAILY_REWARD_COUNT, count).apply();
    }

    public static String getRewardedAdDate(Context context) {
        return prefs(context).getString(KEY_REWARDED_AD_DATE, "");
    }

    public static void setRewardedAdDate(Context context, String date) {
        prefs(context).edit().putString(KEY_REWARDED_AD_DATE, date).apply();
    }

    public static String getWheelSpinDate(Context context) {
        return prefs(context).getString(KEY_WHEEL_SPIN_DATE, "");
    }

    public static void setWheelSpinDate(Context context, String date) {
        prefs(context).edit().putString(KEY_WHEEL_SPIN_DATE, date).apply();
    }
}
