package unnamed;

/** Turns a value into another one. */
public interface ValueConverter {
    Object convertValue(Object obj);

    /** Works out the value of o in context. */
    Object resolve(CallContext context, Object o);
}
