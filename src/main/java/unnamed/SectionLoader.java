package unnamed;

import android.util.Pair;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuApp;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the start menu's sections for the home screen: the stored rows of "Life at a glance" and
 * "Apps" become tiles here, those of "Play and explore" in MainActivity.handleItems, and
 * MultiPurposeHolder kind 8 shows the three sections.
 */
public final class SectionLoader {
    public final MainActivity activity;

    public SectionLoader(MainActivity activity) {
        this.activity = activity;
    }

    /** Reads the rows off the main thread; handleItems adds the play rows and builds the sections on the main thread. */
    public void load() {
        List lifeRows = FileExplorerApp.getDatabase().getStartMenuLifeDao().getAll();
        synchronized (activity.startMenuLifeItems) {
            activity.startMenuLifeItems.clear();
            activity.startMenuLifeItems.addAll(lifeRows);
        }
        ArrayList glance = toTiles(lifeRows, "lifeAtGlance");
        ArrayList apps = toTiles(FileExplorerApp.getDatabase().getStartMenuAppsDao().getAll(), activity.getString(R.string.apps));
        activity.handleItems(new MultiPurposeHolder(apps, new Pair(glance, this), (byte) 8));
    }

    /**
     * The tiles of one section from its rows: StartMenuAppEntity (life, with its own colour),
     * PlaySectionInfo (play) or AppSettings (apps, see DbOpTask.readAppSettings for its fields);
     * play and app tiles take the tile colour.
     */
    public ArrayList toTiles(List rows, String sectionName) {
        ArrayList tiles = new ArrayList();
        String color = "#" + Integer.toHexString(activity.getColor(R.color.tile_color));
        for (Object row : rows) {
            StartMenuApp tile = new StartMenuApp();
            tile.sectionName = sectionName;
            tile.color = color;
            if (row instanceof StartMenuAppEntity) {
                StartMenuAppEntity life = (StartMenuAppEntity) row;
                tile.name = life.name;
                tile.pkg = life.pkg;
                tile.infoName = life.info;
                tile.userId = life.userId;
                tile.isCurrentUser = life.isCurrentUser;
                tile.isLocked = life.isLocked;
                tile.color = life.color;
                tile.resIdName = life.resourceId;
            } else if (row instanceof PlaySectionInfo) {
                PlaySectionInfo play = (PlaySectionInfo) row;
                tile.name = play.name;
                tile.pkg = play.pkg;
                tile.infoName = play.infoName;
                tile.userId = play.userId;
                tile.isCurrentUser = play.isCurrentUser;
                tile.isLocked = play.isLocked;
            } else {
                AppSettings app = (AppSettings) row;
                tile.name = app.packageName;
                tile.pkg = app.className;
                tile.infoName = app.userId;
                tile.userId = app.title;
                tile.isCurrentUser = app.visible;
                tile.isLocked = app.hidden;
            }
            tiles.add(tile);
        }
        return tiles;
    }
}
