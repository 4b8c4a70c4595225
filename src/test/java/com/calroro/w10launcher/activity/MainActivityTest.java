/*
 * Robolectric tests drive MainActivity, the home screen, through clicks, broadcasts and activity
 * results, then read its public fields (taskbarItems, searchableApps, appList, taskbarView and the
 * panel views) to check what it shows. Sample packages come from SampleApps. After each action,
 * SampleApps.settle or settleUntil runs so that queued work finishes before the asserts read
 * state. Several tests build a second MainActivity to check that task bar slots, desktop tiles and
 * switches are still there after a restart. The private helpers changeSlot and pickContact replay
 * the long-press-and-pick flow and the People pick. The helper uninstall takes a package out of
 * both the package manager shadow and the LauncherApps shadow.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppLockEntity;
import unnamed.IconViewHolder;
import unnamed.LauncherUtils;

/**
 * Every test here runs against API level 35, with the screen fixed at 800 by 480 dp by the
 * qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class MainActivityTest {
    /**
     * This is the package installed in the middle of the first test. Its ACTION_PACKAGE_ADDED
     * broadcast is expected to pin it to the task bar.
     */
    private static final String PKG = "com.example.sample";

    /** The launcher starts with the task bar and lists the installed app; a new install with "create shortcut" on is pinned to the task bar, where a long press changes its app. */
    @Test
    public void startsPinsANewlyInstalledAppToTheTaskBarAndChangesItsApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        // The preference is written before the activity is built. commit writes it synchronously,
        // so the preference is already on when the later ACTION_PACKAGE_ADDED is handled.
        LauncherUtils.getPrefs(context).edit().putBoolean("createAppShortcutEnable", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The installed-app list is waited for instead of being asserted straight after setup, so
        // the test does not read an empty list before it loads.
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());

        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
        assertTrue(containsApp(activity.searchableApps, "com.example.first"));

        SampleApps.install(context, PKG, "Sample App");
        // The install is followed by an ACTION_PACKAGE_ADDED broadcast carrying a package: uri.
        // That broadcast is the event the running home reacts to in this test.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        // settleUntil waits for the slot to appear in taskbarItems. One more settle then gives the
        // task bar views time to bind before their view holders are read.
        SampleApps.settleUntil(() -> !activity.taskbarItems.isEmpty());
        SampleApps.settle();

        assertTrue(containsApp(activity.searchableApps, PKG));
        // Only the app announced by the broadcast gets a slot. com.example.first, present from the
        // start, is listed but not pinned.
        assertEquals(1, activity.taskbarItems.size());
        assertEquals(PKG, ((AppLockEntity) activity.taskbarItems.get(0)).packageName);
        RecyclerView taskbar = activity.taskbarView;
        assertEquals(1, taskbar.getAdapter().getItemCount());
        IconViewHolder row = (IconViewHolder) taskbar.findViewHolderForAdapterPosition(0);
        // A non-null icon drawable shows that the slot was bound on screen, not only stored in
        // taskbarItems.
        assertNotNull(row.ivIcon.getDrawable());

        // A long press on the slot offers Change app; the app picked takes the slot, also after a restart.
        String picked = changeSlot(activity, 0, "com.example.first");
        // The slot icon's content description equals the label picked in AppsListActivity, which
        // is how this test tells which app fills the slot.
        assertEquals(picked, ((IconViewHolder) taskbar.findViewHolderForAdapterPosition(0)).ivIcon.getContentDescription());

        // A fresh MainActivity shows the same single slot with the picked label, so the change
        // outlived the first instance.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !restarted.taskbarItems.isEmpty());
        SampleApps.settle();
        assertEquals(1, restarted.taskbarView.getAdapter().getItemCount());
        assertEquals(picked, ((IconViewHolder) restarted.taskbarView.findViewHolderForAdapterPosition(0)).ivIcon.getContentDescription());
    }

    /** The start menu's user name reads dark on its light background; a long press on the task bar's date and time opens the date settings. */
    @Test
    public void userNameIsDarkAndDateTimeLongPressOpensDateSettings() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        // 0xFF000000 is opaque black in ARGB, the dark text colour expected for the user name.
        assertEquals(0xFF000000, ((TextView) activity.findViewById(R.id.tv_userName)).getCurrentTextColor());

        // performLongClick answers true only when a long-click listener consumed the press, so
        // this assert also proves a listener is set.
        assertTrue(activity.dateTimeLayout.performLongClick());
        // getNextStartedActivity pops the intent the activity started. Its action must be the
        // platform's date settings action.
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Two apps dragged from the desktop onto the task bar, then each slot changed: after a restart the task bar holds only the apps picked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appsDroppedFromTheDesktopOnTheTaskBarAreReplacedByChangeApp() throws Exception {
        FileExplorerApp.database = null;
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // Each of the two desktop tiles is dragged onto the task bar. The assert after the loop
        // expects one slot per drop.
        for (String title : new String[] {"First App", "Second App"}) {
            DesktopFolderAndPageTest.drag(home, DesktopFolderAndPageTest.tile(page, title), home.taskbarView, 0.9f);
        }
        assertEquals(2, home.taskbarItems.size());
        // These two packages get no broadcast. They only need to appear in the picker's list,
        // which changeSlot searches by package name.
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.gamma", "Gamma");
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.delta", "Delta");
        // Slot 1 is changed before slot 0, yet the expected order after the restart is delta then
        // gamma. So each replacement keeps its slot's position instead of moving the new app to
        // the end.
        changeSlot(home, 1, "com.example.gamma");
        changeSlot(home, 0, "com.example.delta");

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !restarted.taskbarItems.isEmpty());
        // Package names are gathered in slot order, so the list's toString can be compared with
        // one string.
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (Object item : restarted.taskbarItems) {
            names.add(((AppLockEntity) item).packageName);
        }
        assertEquals("[com.example.delta, com.example.gamma]", names.toString());
    }

    /** Long-presses the task bar slot at position, clicks Change app and picks the app pkg in the picker (request 12); answers the label picked. */
    private static String changeSlot(MainActivity activity, int position, String pkg) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The long press on the slot's item view opens a popup whose content view is a
        // RecyclerView of menu rows.
        activity.taskbarView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        RecyclerView menu = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is fetched first. Settling then lets its list bind rows, so position 0 has a
        // view holder.
        SampleApps.settle();
        // Row 0 is checked to read the Change app string before it is clicked, so a reordered menu
        // fails here rather than clicking another entry.
        TextView changeApp = (TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLabel);
        assertEquals(context.getString(R.string.change_app), changeApp.getText().toString());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker is started for a result with request code 12. The same request intent is
        // reused below to route the answer back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        Intent request = started.intent;
        // A real AppsListActivity is built from the request intent, so it gets whatever extras
        // MainActivity put on it.
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request).setup().get();
        SampleApps.settle();
        // This is a linear search of filteredApps for pkg. It has no bound, so a package absent
        // from the picker ends in IndexOutOfBoundsException from List.get rather than in a wrong
        // match.
        int first = 0;
        while (!pkg.equals(((AppDetail) picker.filteredApps.get(first)).pkg)) {
            first++;
        }
        // The label is read before the click so callers can compare it with the slot icon's
        // content description.
        String picked = ((AppDetail) picker.filteredApps.get(first)).label;
        ((RecyclerView) picker.findViewById(R.id.app_picker_list)).findViewHolderForAdapterPosition(first).itemView.performClick();
        // The picker's result code and intent are delivered to MainActivity as the answer to the
        // original request, as onActivityResult would receive them.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SampleApps.settle();
        return picked;
    }

    /**
     * Answers whether any element of apps, each cast to AppDetail, has package pkg. An empty list
     * answers false, and an element of another type throws ClassCastException.
     */
    private static boolean containsApp(java.util.List apps, String pkg) {
        for (Object app : apps) {
            if (pkg.equals(((AppDetail) app).pkg)) {
                return true;
            }
        }
        return false;
    }

    /** Back on the home closes the open start menu, then the notification panel, then an open folder, then the explorer, one a press. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backClosesTheStartMenuPanelFolderAndExplorerInTurn() throws Exception {
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // Dropping Second App onto First App's tile is how this test gets a folder on the page,
        // which it later opens by its New folder title.
        DesktopFolderAndPageTest.drag(home, DesktopFolderAndPageTest.tile(page, "Second App"), DesktopFolderAndPageTest.tile(page, "First App"), 0.5f);
        // Each overlay is opened with its own button and then closed with a single back press,
        // checking that back closes exactly that one.
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        home.onBackPressed();
        assertEquals(View.GONE, home.startMenu.getVisibility());
        home.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        home.onBackPressed();
        assertEquals(View.GONE, home.notificationPanel.getVisibility());
        // The page's folderWindow field is non-null while the folder is open, and back must set it
        // to null.
        DesktopFolderAndPageTest.tile(page, home.getString(R.string.new_folder)).performClick();
        SampleApps.settle();
        assertNotNull(page.folderWindow);
        home.onBackPressed();
        SampleApps.settle();
        assertNull(page.folderWindow);
        // After the explorer closes, the desktop must be visible again, so back leads back to the
        // desktop rather than leaving both hidden.
        home.findViewById(R.id.iv_file_explorer).performClick();
        SampleApps.settle();
        assertEquals(View.VISIBLE, home.explorerView.getVisibility());
        home.onBackPressed();
        SampleApps.settle();
        assertEquals(View.GONE, home.explorerView.getVisibility());
        assertEquals(View.VISIBLE, home.desktopView.getVisibility());
    }

    /** An app on the desktop and the task bar is uninstalled while the home runs: the home keeps running, and the app leaves the start menu list, the desktop and the task bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUninstalledAppLeavesTheStartMenuTheDesktopAndTheTaskBar() throws Exception {
        FileExplorerApp.database = null;
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // Second App's install is heard again with "create shortcut" on: it is pinned to the task bar too.
        LauncherUtils.getPrefs(home).edit().putBoolean("createAppShortcutEnable", true).commit();
        // The package is already installed. Only the broadcast is repeated, now with the
        // preference on.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.second")));
        SampleApps.settleUntil(() -> !home.taskbarItems.isEmpty());
        // One task bar slot comes from the repeated broadcast, while the desktop still shows both
        // tiles.
        assertEquals(1, home.taskbarItems.size());
        assertEquals("[First App, Second App]", DesktopFolderAndPageTest.titles(page).toString());

        // The package is removed before the removal broadcast is sent, so when the home reacts to
        // ACTION_PACKAGE_REMOVED the package is already gone from both lookups.
        uninstall(RuntimeEnvironment.getApplication(), "com.example.second");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.second")));
        // Both effects are waited for: the slot is emptied and searchableApps drops to the one
        // remaining app.
        SampleApps.settleUntil(() -> home.taskbarItems.isEmpty() && home.searchableApps.size() == 1);
        SampleApps.settle();

        assertTrue(home.isAlive());
        assertTrue(containsApp(home.searchableApps, "com.example.first"));
        assertTrue(!containsApp(home.searchableApps, "com.example.second"));
        // appList can hold rows of other types, so only AppDetail rows are checked for the removed
        // package.
        for (Object row : home.appList) {
            assertTrue(!(row instanceof AppDetail) || !"com.example.second".equals(((AppDetail) row).pkg));
        }
        assertEquals("[First App]", DesktopFolderAndPageTest.titles(page).toString());
        // The adapter count, not only taskbarItems, must be 0, so the task bar on screen is
        // emptied too.
        assertEquals(0, home.taskbarView.getAdapter().getItemCount());
    }

    /** Takes the sample app pkg out of the package manager and LauncherApps, as an uninstall would. */
    private static void uninstall(Context context, String pkg) {
        // deletePackage removes the package from the package manager shadow. LauncherApps keeps
        // its own list in a separate shadow, which is edited next.
        shadowOf(context.getPackageManager()).deletePackage(pkg);
        // ShadowLauncherApps holds its activities in a static Multimap named activityList, read
        // here by reflection.
        com.google.common.collect.Multimap<android.os.UserHandle, android.content.pm.LauncherActivityInfo> activities =
                org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        // Multimap.get answers a view of the user's entries, so removeIf drops every activity of
        // pkg from the multimap itself.
        activities.get(android.os.Process.myUserHandle()).removeIf(info -> pkg.equals(info.getComponentName().getPackageName()));
    }

    /** People › a picked contact's dialog: Call dials it, Add to desktop puts its tile on the page once (kept after a restart), the tile opens the dialog again; with the contacts switch off the button is gone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void peoplePicksAContactToCallOrPutOnTheDesktop() throws Exception {
        FileExplorerApp.database = null;
        // The host has no contacts: a stand-in serves phone rows by their last path segment.
        android.content.ContentProvider contacts = new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            // Every query answers exactly one row with display_name and data1. The uri's last
            // segment picks the row: "1" gives the first contact and number, and any other segment
            // gives the second.
            public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {"display_name", "data1"});
                rows.addRow("1".equals(u.getLastPathSegment()) ? new Object[] {"Ada Lovelace", "5550101"} : new Object[] {"Bob Byte", "5550202"});
                return rows;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, android.content.ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        // The authority is attached and the provider registered before the home is built, so
        // ContentResolver calls for com.android.contacts reach it.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "com.android.contacts";
        contacts.attachInfo(RuntimeEnvironment.getApplication(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", contacts);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);

        android.app.Dialog dialog = pickContact(home, "1");
        assertEquals("Ada Lovelace", ((TextView) dialog.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("5550101", ((TextView) dialog.findViewById(R.id.tv_contact_number)).getText().toString());
        // Call must start ACTION_DIAL with a tel: uri built from the data1 number.
        dialog.findViewById(R.id.btn_contact_dial).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getData().toString());

        // The same contact is added twice, and both times the page holds one tile, so a second add
        // does not duplicate the shortcut.
        for (int add = 0; add < 2; add++) {
            dialog = pickContact(home, "2");
            assertEquals("Bob Byte", ((TextView) dialog.findViewById(R.id.tv_contact_name)).getText().toString());
            dialog.findViewById(R.id.btn_contact_shortcut).performClick();
            SampleApps.settle();
            assertEquals("[Bob Byte]", DesktopFolderAndPageTest.titles(page).toString());
        }
        // Tapping the tile shows a new dialog for the same contact, checked by its number.
        DesktopFolderAndPageTest.tile(page, "Bob Byte").performClick();
        SampleApps.settle();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("5550202", ((TextView) dialog.findViewById(R.id.tv_contact_number)).getText().toString());

        // The switch is turned off before the restart. The tile stays on the page, but the People
        // button is GONE.
        LauncherUtils.getPrefs(home).edit().putBoolean("isContactsEnabled", false).commit();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        assertEquals("[Bob Byte]", DesktopFolderAndPageTest.titles(restarted.pagerAdapter.getPage(0)).toString());
        assertEquals(View.GONE, restarted.findViewById(R.id.ib_people).getVisibility());
    }

    /** Taps People, checks the phone-number pick it starts and answers it with the stand-in's contact id; answers the dialog shown. */
    private static android.app.Dialog pickContact(MainActivity home, String id) throws Exception {
        // The People button must be visible before the tap, and the tap must start ACTION_PICK on
        // the phone content uri.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ib_people).getVisibility());
        home.findViewById(R.id.ib_people).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, started.intent.getData());
        // The answer's data is Data.CONTENT_URI with id appended, so the provider sees id as the
        // last path segment.
        shadowOf(home).receiveResult(started.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(android.provider.ContactsContract.Data.CONTENT_URI, id)));
        SampleApps.settle();
        // getLatestDialog takes the most recently shown dialog, which is the contact dialog once
        // the pick is handled.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Two notifications of an app whose icon is on the desktop give its tile a badge of 2; Clear all in the panel removes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationsBadgeTheDesktopIconUntilCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileExplorerApp.database = null;
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        // The service is built by Robolectric, and onListenerConnected is called directly so the
        // listener is connected before anything is posted.
        com.calroro.w10launcher.notifications.NotificationService service = Robolectric.buildService(com.calroro.w10launcher.notifications.NotificationService.class).create().get();
        service.onListenerConnected();
        // The chat channel is created before notifications are built on it.
        context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(new android.app.NotificationChannel("chat", "Chat", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // The first desktop tile's item gives the package to post for, so the notifications match
        // an icon on the page.
        unnamed.AppTileLabel icon = (unnamed.AppTileLabel) DesktopFolderAndPageTest.tile(page, DesktopFolderAndPageTest.titles(page).get(0));
        String app = icon.getItem().packageName;
        // The StatusBarNotification arguments are package, op package, id, tag, uid, pid,
        // notification, user, override group key and post time. Ids 1 and 2 make two distinct
        // notifications.
        for (int id = 1; id <= 2; id++) {
            android.app.Notification notification = new android.app.Notification.Builder(context, "chat").setSmallIcon(R.drawable.android_icon).setContentTitle("New " + id).build();
            service.onNotificationPosted(new android.service.notification.StatusBarNotification(app, app, id, null, android.os.Process.myUid(), 0,
                    notification, android.os.Process.myUserHandle(), null, System.currentTimeMillis()), null);
        }
        SampleApps.settle();
        // Two posts with different ids give a badge count of 2.
        assertEquals(2, icon.getItem().badgeCount);

        // Clear all sits in the notification panel that this button opens. The badge count is then
        // awaited back down to 0.
        home.findViewById(R.id.iv_notification).performClick();
        home.findViewById(R.id.tv_clear_all).performClick();
        SampleApps.settleUntil(() -> icon.getItem().badgeCount == 0);
        assertEquals(0, icon.getItem().badgeCount);
    }
}
