/*
 * Setters, markStart and markEnd each return the builder so calls chain; build ends the chain with
 * an Event, and isNoOp and isEnabled report on the builder itself.
 */
package unnamed;

/** Builds an Event step by step; each setter returns the builder. */
public interface EventBuilder {
    EventBuilder markStart();

    EventBuilder setName(String value);

    EventBuilder addLabel(String value);

    EventBuilder setCode(int value);

    EventBuilder setType(int value);

    EventBuilder setDetail(String value);

    EventBuilder setSource(EventSource source);

    Event build();

    EventBuilder setResponseInfo(ResponseInfoParcel responseInfo);

    EventBuilder setError(Throwable error);

    EventBuilder setFlag(boolean value);

    EventBuilder markEnd();

    boolean isNoOp();

    boolean isEnabled();
}
