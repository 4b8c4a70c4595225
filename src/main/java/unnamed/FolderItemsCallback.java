package unnamed;

/** Receives the items of a folder or app group and shows them (LauncherCallback.showFolder). */
public interface FolderItemsCallback extends LauncherCallback {
}
