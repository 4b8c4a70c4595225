package unnamed;

/**
 * One paste of the clipboard into a folder. LauncherUtil.pasteRecursive reads cancelled under the
 * task's lock before each file and stops once it is set.
 */
public class PasteTask {
    public boolean cancelled;
}
