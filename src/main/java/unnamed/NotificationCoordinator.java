/*
 * Holds five references set once at construction, two TypedComponents beside the notification
 * state and both repositories, and adds no behaviour; callers read them from the public fields.
 */
package unnamed;

/**
 * Brings together the notification state, the status repository and the item repository.
 */
public final class NotificationCoordinator {
    public final TypedComponent first;
    public final TypedComponent second;
    public final NotificationState state;
    public final StatusRepository statusRepository;
    public final ViewItemRepository itemRepository;

    /**
     * Each argument is stored as given, with no null check.
     */
    public NotificationCoordinator(TypedComponent first, TypedComponent second, NotificationState state, StatusRepository statusRepository, ViewItemRepository itemRepository) {
        this.first = first;
        this.second = second;
        this.state = state;
        this.statusRepository = statusRepository;
        this.itemRepository = itemRepository;
    }
}
