package unnamed;

import java.util.ArrayList;

/**
 * Receives what a picker or a load produced: the path of a chosen wallpaper, or the desktop rows
 * (DesktopItemEntity) a query returned. A listener that only picks wallpapers keeps the default
 * onItems, which ignores rows.
 */
public interface ResultListener {
    void onWallpaperChosen(Object path);

    default void onItems(ArrayList items) {
    }
}
