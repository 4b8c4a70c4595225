package unnamed;

/**
 * A colour change for a desktop item; owner is the ItemHolder of the item whose colour is stored
 * (BackgroundTask kind 1).
 */
public final class ColorChangeTask {
    public final ItemHolder owner;

    public ColorChangeTask(ItemHolder owner) {
        this.owner = owner;
    }
}
