package unnamed;

/**
 * A handler of navigation events. It is bound to at most one dispatcher (kind 10
 * ViewItemRepository, see ViewItemRepository.register); dispatcher is null while it is unbound.
 */
public abstract class EventHandler {
    public ViewItemRepository dispatcher;

    /** Called when a navigation gesture that this handler takes starts. */
    public abstract void onStarted(DispatchEvent event);
}
