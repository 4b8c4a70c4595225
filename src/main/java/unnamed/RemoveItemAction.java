package unnamed;

/**
 * The remove action of an item's menu; handler is the menu that offered it (MultiTaskRunnable kind
 * 14).
 */
public final class RemoveItemAction {
    public final Object handler;

    public RemoveItemAction(Object handler) {
        this.handler = handler;
    }
}
