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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class MainActivityTest {
    private static final String PKG = "com.example.sample";

    /** The launcher starts with the task bar and lists the installed app; a new install with "create shortcut" on is pinned to the task bar, where a long press changes its app. */
    @Test
    public void startsPinsANewlyInstalledAppToTheTaskBarAndChangesItsApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        LauncherUtils.getPrefs(context).edit().putBoolean("createAppShortcutEnable", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());

        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
        assertTrue(containsApp(activity.searchableApps, "com.example.first"));

        SampleApps.install(context, PKG, "Sample App");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        SampleApps.settleUntil(() -> !activity.taskbarItems.isEmpty());
        SampleApps.settle();

        assertTrue(containsApp(activity.searchableApps, PKG));
        assertEquals(1, activity.taskbarItems.size());
        assertEquals(PKG, ((AppLockEntity) activity.taskbarItems.get(0)).packageName);
        RecyclerView taskbar = activity.taskbarView;
        assertEquals(1, taskbar.getAdapter().getItemCount());
        IconViewHolder row = (IconViewHolder) taskbar.findViewHolderForAdapterPosition(0);
        assertNotNull(row.ivIcon.getDrawable());

        // A long press on the slot offers Change app; the app picked takes the slot, also after a restart.
        String picked = changeSlot(activity, 0, "com.example.first");
        assertEquals(picked, ((IconViewHolder) taskbar.findViewHolderForAdapterPosition(0)).ivIcon.getContentDescription());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !restarted.taskbarItems.isEmpty());
        SampleApps.settle();
        assertEquals(1, restarted.taskbarView.getAdapter().getItemCount());
        assertEquals(picked, ((IconViewHolder) restarted.taskbarView.findViewHolderForAdapterPosition(0)).ivIcon.getContentDescription());
    }

    /** Two apps dragged from the desktop onto the task bar, then each slot changed: after a restart the task bar holds only the apps picked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appsDroppedFromTheDesktopOnTheTaskBarAreReplacedByChangeApp() throws Exception {
        FileExplorerApp.database = null;
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        for (String title : new String[] {"First App", "Second App"}) {
            DesktopFolderAndPageTest.drag(home, DesktopFolderAndPageTest.tile(page, title), home.taskbarView, 0.9f);
        }
        assertEquals(2, home.taskbarItems.size());
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.gamma", "Gamma");
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.delta", "Delta");
        changeSlot(home, 1, "com.example.gamma");
        changeSlot(home, 0, "com.example.delta");

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !restarted.taskbarItems.isEmpty());
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (Object item : restarted.taskbarItems) {
            names.add(((AppLockEntity) item).packageName);
        }
        assertEquals("[com.example.delta, com.example.gamma]", names.toString());
    }

    /** Long-presses the task bar slot at position, clicks Change app and picks the app pkg in the picker (request 12); answers the label picked. */
    private static String changeSlot(MainActivity activity, int position, String pkg) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        activity.taskbarView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        RecyclerView menu = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SampleApps.settle();
        TextView changeApp = (TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLabel);
        assertEquals(context.getString(R.string.change_app), changeApp.getText().toString());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        Intent request = started.intent;
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request).setup().get();
        SampleApps.settle();
        int first = 0;
        while (!pkg.equals(((AppDetail) picker.filteredApps.get(first)).pkg)) {
            first++;
        }
        String picked = ((AppDetail) picker.filteredApps.get(first)).label;
        ((RecyclerView) picker.findViewById(R.id.app_picker_list)).findViewHolderForAdapterPosition(first).itemView.performClick();
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SampleApps.settle();
        return picked;
    }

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
        DesktopFolderAndPageTest.drag(home, DesktopFolderAndPageTest.tile(page, "Second App"), DesktopFolderAndPageTest.tile(page, "First App"), 0.5f);
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        home.onBackPressed();
        assertEquals(View.GONE, home.startMenu.getVisibility());
        home.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        home.onBackPressed();
        assertEquals(View.GONE, home.notificationPanel.getVisibility());
        DesktopFolderAndPageTest.tile(page, home.getString(R.string.new_folder)).performClick();
        SampleApps.settle();
        assertNotNull(page.folderWindow);
        home.onBackPressed();
        SampleApps.settle();
        assertNull(page.folderWindow);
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
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.second")));
        SampleApps.settleUntil(() -> !home.taskbarItems.isEmpty());
        assertEquals(1, home.taskbarItems.size());
        assertEquals("[First App, Second App]", DesktopFolderAndPageTest.titles(page).toString());

        uninstall(RuntimeEnvironment.getApplication(), "com.example.second");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.second")));
        SampleApps.settleUntil(() -> home.taskbarItems.isEmpty() && home.searchableApps.size() == 1);
        SampleApps.settle();

        assertTrue(home.isAlive());
        assertTrue(containsApp(home.searchableApps, "com.example.first"));
        assertTrue(!containsApp(home.searchableApps, "com.example.second"));
        for (Object row : home.appList) {
            assertTrue(!(row instanceof AppDetail) || !"com.example.second".equals(((AppDetail) row).pkg));
        }
        assertEquals("[First App]", DesktopFolderAndPageTest.titles(page).toString());
        assertEquals(0, home.taskbarView.getAdapter().getItemCount());
    }

    /** Takes the sample app pkg out of the package manager and LauncherApps, as an uninstall would. */
    private static void uninstall(Context context, String pkg) {
        shadowOf(context.getPackageManager()).deletePackage(pkg);
        com.google.common.collect.Multimap<android.os.UserHandle, android.content.pm.LauncherActivityInfo> activities =
                org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        activities.get(android.os.Process.myUserHandle()).removeIf(info -> pkg.equals(info.getComponentName().getPackageName()));
    }
}
