package unnamed;

/**
 * One crumb of the file list's address bar: its label and what a click on it opens, or null for a
 * crumb that cannot be clicked.
 */
public final class CrumbItem {
    public final String label;
    public final Runnable action;

    public CrumbItem(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
