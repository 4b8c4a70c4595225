package unnamed;

/**
 * An event waiting in a queue to be delivered to one subscriber.
 */
public final class PendingPost {

    public final Object event;
    public final java.util.function.Consumer<Object> subscriber;

    public PendingPost(Object event, java.util.function.Consumer<Object> subscriber) {
        this.event = event;
        this.subscriber = subscriber;
    }
}
