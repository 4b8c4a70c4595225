package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * Applies an app picked for a start-menu slot: mode 0 targets the play list, any other mode
 * targets the life list.
 */
public final class AppItemUpdateTask implements Runnable {
    public final MainActivity activity;
    public final Intent intent;
    public final int position;
    public final byte mode;

    public AppItemUpdateTask(MainActivity activity, Intent intent, int position, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
        this.position = position;
    }

    @Override
    public final void run() {

        switch (mode){
            case 0:
            {

                String name = intent.getStringExtra("name");
                String activityInfo = intent.getStringExtra("activity_info");
                String userId = intent.getStringExtra("userId");
                boolean isCurrentUser = intent.getBooleanExtra("isCurrentUser", false);
                // The slot is only filled when no stored play item already has this activity and
                // user; a match falls through to the UI update with flag 1.
                StartMenuPlayItem playItem = (StartMenuPlayItem) Database.execute((AppDatabase_Impl)FileExplorerApp.getInstance().getStartMenuPlayDao().database,true,false,new FindItemQuery(activityInfo,userId, (byte) 3));
                if (playItem == null) {
                    List list = activity.startMenuPlayItems;
                    // A position past the end of the list is handled like a duplicate and also
                    // gets the flag 1 update.
                    if (list.size() > position) {
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).userId = intent.getStringExtra("userId");
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).name = name;
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).pkg = intent.getStringExtra("pkg");
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).activityInfo = intent.getStringExtra("activity_info");
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).isLocked = intent.getBooleanExtra("isLocked", false);
                        ((StartMenuPlayItem) activity.startMenuPlayItems.get(position)).isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);

                        // The list entry is updated first because the same object is what gets
                        // inserted.
                        try {
                            StartMenuPlayDao playDao = FileExplorerApp.getInstance().getStartMenuPlayDao();
                            StartMenuPlayItem item = (StartMenuPlayItem) activity.startMenuPlayItems.get(position);
                            Database.execute((AppDatabase_Impl) playDao.database, false, true, new PlayInsertTask(playDao, item, (byte) 24));
                        } catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }

                        // The UI update has to run on the UI thread, since this task may not.
                        activity.runOnUiThread(new PlayItemUiUpdate(this, (byte) 0));

                        return;
                    }
                }
                activity.runOnUiThread(new PlayItemUiUpdate(this, (byte) 1));
                return;
            }
            default:
            {
                // Same flow as mode 0 against the life table, with the extras read again here
                // rather than cached.
                StartMenuLifeItem lifeItem = (StartMenuLifeItem) Database.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getStartMenuLifeDao().database,true,false, new FindItemQuery(intent.getStringExtra("activity_info"), intent.getStringExtra("userId"), (byte)0));
                if (lifeItem == null) {
                    List list2 = activity.startMenuLifeItems;
                    if (list2.size() > position) {
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).userId = intent.getStringExtra("userId");
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).name = intent.getStringExtra("name");
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).pkg = intent.getStringExtra("pkg");
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).activityInfo = intent.getStringExtra("activity_info");
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).isLocked = intent.getBooleanExtra("isLocked", false);
                        ((StartMenuLifeItem) activity.startMenuLifeItems.get(position)).isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);

                        try {
                            StartMenuLifeDao lifeDao = FileExplorerApp.getInstance().getStartMenuLifeDao();
                            StartMenuLifeItem item = (StartMenuLifeItem) activity.startMenuLifeItems.get(position);
                            Database.execute((AppDatabase_Impl) lifeDao.database, false, true, new LifeInsertTask(lifeDao, item, (byte) 1));
                        } catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        activity.runOnUiThread(new LifeItemUiUpdate(this, (byte) 0));
                        return;
                    }
                }
                activity.runOnUiThread(new LifeItemUiUpdate(this, (byte) 1));
                return;
            }
        }


    }

}
