/*
 * Declares the database the launcher reaches its data access objects through: an abstract subclass
 * of BaseDatabase with twelve abstract getters, one per access object, which AppDatabase_Impl
 * implements by creating each object lazily and caching it.
 */
package com.calroro.w10launcher.DB;

import unnamed.BaseDatabase;
import unnamed.GestureDataDao;
import unnamed.HiddenAppDao;
import unnamed.LockedAppDao;
import unnamed.MultiPurposeHolder;
import unnamed.MultiRoleHolder;
import unnamed.NavigationHost;
import unnamed.RecentAppDao;
import unnamed.StartMenuAppsDao;
import unnamed.StartMenuLifeDao;
import unnamed.StartMenuPlayDao;
import unnamed.ThemeAppIconsDao;
import unnamed.ThemeInfoDao;

public abstract class AppDatabase extends BaseDatabase {
    public abstract GestureDataDao getGestureDataDao();

    public abstract HiddenAppDao getHiddenAppDao();

    public abstract LockedAppDao getLockedAppDao();

    public abstract RecentAppDao getRecentAppDao();

    public abstract StartMenuAppsDao getStartMenuAppsDao();

    public abstract StartMenuLifeDao getStartMenuLifeDao();

    public abstract StartMenuPlayDao getStartMenuPlayDao();

    /**
     * The task-bar getter returns a MultiRoleHolder, and the view-item and local-theme getters
     * below return MultiPurposeHolder and NavigationHost, so callers work with those types
     * directly.
     */
    public abstract MultiRoleHolder getTaskBarAppDao();

    public abstract ThemeAppIconsDao getThemeAppIconsDao();

    public abstract ThemeInfoDao getThemeInfoDao();

    public abstract MultiPurposeHolder getViewItemDao();

    public abstract NavigationHost getLocalThemeInfoDao();
}
