package unnamed;

import java.util.ArrayList;

/** Hands a loaded list of items to the callback that its holder keeps (kind 7). */
public final class ListTask implements Runnable {
    public final byte kind;
    public final TaggedHolder holder;
    public final ArrayList items;

    public ListTask(byte kind, TaggedHolder holder, ArrayList items, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        ((LauncherCallback) holder.primary).arrangeItems(items);
    }
}
