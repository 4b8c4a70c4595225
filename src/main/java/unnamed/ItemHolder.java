package unnamed;

import desktop.Entity.ViewItem;

/**
 * A desktop item together with the screen that shows it.
 */
public class ItemHolder {
    public final BaseActivity activity;
    public final ViewItem viewItem;

    public ItemHolder(BaseActivity activity, ViewItem viewItem) {
        this.activity = activity;
        this.viewItem = viewItem;
    }
}
