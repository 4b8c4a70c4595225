/*
 * Aggregates every section of one configuration object: reward and app lists, lock, header, ad,
 * game and theme holders, a password string and two Keys objects. Each field has a plain getter
 * and setter that store the reference as given, with no copying or validation, so any section that
 * was never set stays null and callers must check it before reading its lists.
 */
package com.calroro.w10launcher.model.firebase;

public class MarketObj {
    /**
     * rewards reuses the Apps type, so it has the same base URL, count and entry list shape as
     * apps.
     */
    private Apps rewards;
    private LockObj lockObj;
    private HeaderObj headerObj;
    private AppAds appAds;
    private Games games;
    private Apps apps;
    private ThemesObj themesObj;
    private String password;
    private Keys keys;
    private Keys keys_new;

    public AppAds getAppAds() {
        return appAds;
    }

    public Apps getApps() {
        return apps;
    }

    public Games getGames() {
        return games;
    }

    public HeaderObj getHeaderObj() {
        return headerObj;
    }

    public Keys getKeys() {
        return keys;
    }

    public Keys getKeys_new() {
        return keys_new;
    }

    public LockObj getLockObj() {
        return lockObj;
    }

    public String getPassword() {
        return password;
    }

    public Apps getRewards() {
        return rewards;
    }

    public ThemesObj getThemesObj() {
        return themesObj;
    }

    public void setAppAds(AppAds appAds) {
        this.appAds = appAds;
    }

    public void setApps(Apps apps) {
        this.apps = apps;
    }

    public void setGames(Games games) {
        this.games = games;
    }

    public void setHeaderObj(HeaderObj headerObj) {
        this.headerObj = headerObj;
    }

    public void setKeys(Keys keys) {
        this.keys = keys;
    }

    public void setKeys_new(Keys keys_new) {
        this.keys_new = keys_new;
    }

    public void setLockObj(LockObj lockObj) {
        this.lockObj = lockObj;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRewards(Apps rewards) {
        this.rewards = rewards;
    }

    public void setThemesObj(ThemesObj themesObj) {
        this.themesObj = themesObj;
    }
}
