/*
 * Implements the launcher database by building its support objects and handing out its access
 * objects. createDelegate and createTableTracker give BaseDatabase an AppDatabaseDelegate and a
 * TableTracker over twelve named tables, with no shadow tables and no views.
 * getTypeConverterClasses registers an empty converter list per access object type, and there are
 * no auto-migration specs or auto-migrations. Each getter builds its object at most once per
 * database instance and caches it in a volatile field, and all twelve getters lock on the database
 * itself, so they share one monitor.
 */
package com.calroro.w10launcher.DB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDatabaseDelegate;
import unnamed.ChangeAdapter;
import unnamed.DatabaseDelegate;
import unnamed.GestureDataDao;
import unnamed.HiddenAppDao;
import unnamed.InsertAdapter;
import unnamed.LockedAppDao;
import unnamed.MultiPurposeHolder;
import unnamed.MultiRoleHolder;
import unnamed.NavigationHost;
import unnamed.RecentAppDao;
import unnamed.StartMenuAppsDao;
import unnamed.StartMenuLifeDao;
import unnamed.StartMenuPlayDao;
import unnamed.TableTracker;
import unnamed.ThemeAppIconsDao;
import unnamed.ThemeInfoDao;

/**
 * The warnings suppressed here come from the raw Set, HashSet, List and LinkedHashMap types used
 * by the auto-migration methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The cache for getGestureDataDao. It is volatile so that the unlocked null check in the
    // getter sees a reference only after it has been assigned. The other eleven fields follow the
    // same pattern for their own getters.
    public volatile GestureDataDao _gestureDataDao;

    public volatile HiddenAppDao _hiddenAppDao;

    public volatile LockedAppDao _lockedAppDao;

    public volatile RecentAppDao _recentAppDao;

    public volatile StartMenuAppsDao _startMenuAppsDao;

    public volatile StartMenuLifeDao _startMenuLifeDao;

    public volatile StartMenuPlayDao _startMenuPlayDao;

    // This field holds a MultiRoleHolder, the type getTaskBarAppDao declares, and it is wired by
    // hand in that getter rather than built through a constructor.
    public volatile MultiRoleHolder _taskBarAppDao;

    public volatile ThemeAppIconsDao _themeAppIconsDao;

    public volatile ThemeInfoDao _themeInfoDao;

    public volatile MultiPurposeHolder _viewItemDao;

    public volatile NavigationHost _localThemeInfoDao;

    @Override
    public final DatabaseDelegate createDelegate() {
        // The delegate receives this database, so it is tied to this instance.
        final DatabaseDelegate _db = new AppDatabaseDelegate(this);
        return _db;
    }

    @SuppressWarnings("ArraysAsListWithZeroOrOneArgument")
    @Override
    public final TableTracker createTableTracker() {
        // Both maps start with capacity 0 because no table has a shadow table and no view depends
        // on a table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These twelve names are the tables whose changes the tracker follows, one for each access
        // object the getters below return.
        return new TableTracker(this, _shadowTablesMap, _viewTables, "GestureDataTable", "HiddenAppPackageTable",
                "LockedAppPackageTable", "RecentAppPackageTable", "StartMenuAppsSectionTable",
                "StartMenuLifeSectionTable", "StartMenuPlaySectionTable", "TaskBarAppPackageTable", "ThemeAppIconsTable",
                "ThemeInfoTable", "ViewItemTable", "LocalThemeInfoTable");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getTypeConverterClasses() {
        // Every access object type maps to an empty list, so no type converter classes are
        // registered for any of them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GestureDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HiddenAppDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LockedAppDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecentAppDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StartMenuAppsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StartMenuLifeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StartMenuPlayDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MultiRoleHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ThemeAppIconsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ThemeInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MultiPurposeHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NavigationHost.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        // Returning an empty set means no auto-migration spec is declared.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List createAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
        // The passed-in specs are ignored and an empty list is returned, so no automatic migration
        // runs.
        return new ArrayList<>();
    }

    @Override
    public final GestureDataDao getGestureDataDao() {
        // This is the fast path: once the object is cached, the getter returns without taking the
        // lock.
        if (_gestureDataDao != null) {
            return _gestureDataDao;
        } else {
            synchronized(this) {
                // The second check is needed because another thread may have created the object
                // while this one waited for the lock. Without it, two instances could be created
                // and one would replace the other.
                if(_gestureDataDao == null) {
                    _gestureDataDao = new GestureDataDao(this);
                }
                return _gestureDataDao;
            }
        }
    }

    @Override
    public final HiddenAppDao getHiddenAppDao() {
        if (_hiddenAppDao != null) {
            return _hiddenAppDao;
        } else {
            synchronized(this) {
                if(_hiddenAppDao == null) {
                    // This object is created with no arguments and wired field by field, and it is
                    // published to _hiddenAppDao only after its database and insert adapter are
                    // set.
                    HiddenAppDao dao = new HiddenAppDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertAdapter((byte) 2);
                    // The volatile field is assigned last, so a thread on the fast path never sees
                    // an object whose fields are still unset.
                    _hiddenAppDao = dao;
                }
                return _hiddenAppDao;
            }
        }
    }

    @Override
    public final LockedAppDao getLockedAppDao() {
        if (_lockedAppDao != null) {
            return _lockedAppDao;
        } else {
            synchronized(this) {
                if(_lockedAppDao == null) {
                    _lockedAppDao = new LockedAppDao(this);
                }
                return _lockedAppDao;
            }
        }
    }

    @Override
    public final RecentAppDao getRecentAppDao() {
        if (_recentAppDao != null) {
            return _recentAppDao;
        } else {
            synchronized(this) {
                if(_recentAppDao == null) {
                    _recentAppDao = new RecentAppDao(this);
                }
                return _recentAppDao;
            }
        }
    }

    @Override
    public final StartMenuAppsDao getStartMenuAppsDao() {
        if (_startMenuAppsDao != null) {
            return _startMenuAppsDao;
        } else {
            synchronized(this) {
                if(_startMenuAppsDao == null) {
                    // The wiring is the same as for the hidden-app object, with a ChangeAdapter
                    // added. Each getter in this file passes its own byte values to the adapters
                    // (InsertAdapter 2, 6, 7 and 9; ChangeAdapter 0, 1 and 3).
                    StartMenuAppsDao dao = new StartMenuAppsDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertAdapter((byte) 6);
                    dao.changeAdapter = new ChangeAdapter((byte) 0);
                    _startMenuAppsDao = dao;
                }
                return _startMenuAppsDao;
            }
        }
    }

    @Override
    public final StartMenuLifeDao getStartMenuLifeDao() {
        if (_startMenuLifeDao != null) {
            return _startMenuLifeDao;
        } else {
            synchronized(this) {
                if(_startMenuLifeDao == null) {
                    StartMenuLifeDao dao = new StartMenuLifeDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertAdapter((byte) 7);
                    dao.changeAdapter = new ChangeAdapter((byte) 1);
                    // As in the other hand-wired getters, the field is published only after all
                    // three references are set.
                    _startMenuLifeDao = dao;
                }
                return _startMenuLifeDao;
            }
        }
    }

    @Override
    public final StartMenuPlayDao getStartMenuPlayDao() {
        if (_startMenuPlayDao != null) {
            return _startMenuPlayDao;
        } else {
            synchronized(this) {
                if(_startMenuPlayDao == null) {
                    _startMenuPlayDao = new StartMenuPlayDao(this);
                }
                return _startMenuPlayDao;
            }
        }
    }

    @Override
    public final MultiRoleHolder getTaskBarAppDao() {
        if (_taskBarAppDao != null) {
            return _taskBarAppDao;
        } else {
            synchronized(this) {
                if(_taskBarAppDao == null) {
                    // The holder's primary, secondary and tertiary slots take the same kinds of
                    // objects as database, insertAdapter and changeAdapter in the start-menu
                    // objects.
                    MultiRoleHolder dao = new MultiRoleHolder();
                    dao.primary = this;
                    dao.secondary = new InsertAdapter((byte) 9);
                    dao.tertiary = new ChangeAdapter((byte) 3);
                    _taskBarAppDao = dao;
                }
                return _taskBarAppDao;
            }
        }
    }

    @Override
    public final ThemeAppIconsDao getThemeAppIconsDao() {
        if (_themeAppIconsDao != null) {
            return _themeAppIconsDao;
        } else {
            synchronized(this) {
                if(_themeAppIconsDao == null) {
                    _themeAppIconsDao = new ThemeAppIconsDao(this);
                }
                return _themeAppIconsDao;
            }
        }
    }

    @Override
    public final ThemeInfoDao getThemeInfoDao() {
        if (_themeInfoDao != null) {
            return _themeInfoDao;
        } else {
            synchronized(this) {
                if(_themeInfoDao == null) {
                    _themeInfoDao = new ThemeInfoDao(this);
                }
                return _themeInfoDao;
            }
        }
    }

    @Override
    public final MultiPurposeHolder getViewItemDao() {
        if (_viewItemDao != null) {
            return _viewItemDao;
        } else {
            synchronized(this) {
                if(_viewItemDao == null) {
                    // Unlike the hand-wired getters, this one and the getters built with a
                    // constructor pass only the database to the new object.
                    _viewItemDao = new MultiPurposeHolder(this);
                }
                return _viewItemDao;
            }
        }
    }

    @Override
    public final NavigationHost getLocalThemeInfoDao() {
        if (_localThemeInfoDao != null) {
            return _localThemeInfoDao;
        } else {
            synchronized(this) {
                if(_localThemeInfoDao == null) {
                    _localThemeInfoDao = new NavigationHost(this);
                }
                return _localThemeInfoDao;
            }
        }
    }
}
