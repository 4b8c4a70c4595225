package unnamed;

import java.util.List;

/** Writes to the desktop item store off the main thread. Kind 1 stores an item's colour position. */
public final class RepositoryTask implements Runnable {
    private final ViewItemRepository repository;
    private final int id;
    private final int value;
    private final byte kind;

    public RepositoryTask(ViewItemRepository repository, int id, int value, byte kind) {
        this.repository = repository;
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                // Kind 1: the item's row gets value as its colour position.
                final List<?> rows = repository.getItemsById((long) id);
                if (!rows.isEmpty()) {
                    final DesktopItemEntity entity = (DesktopItemEntity) rows.get(0);
                    entity.colorPos = value;
                    repository.updateEntity(entity);
                }
                break;
            }
        }
    }
}
