package unnamed;

/**
 * Listens to a wallpaper being set from the set-wallpaper options dialog (kind 13 ViewItemRepository).
 */
public interface WallpaperListener {
}
