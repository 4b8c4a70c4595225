package unnamed;

/**
 * The last argument handed through to a Visitor or an EventTarget. The classes that pass it on
 * (PayloadHolder, TaggedStateHolder, MultiTypeHolder) only cast and forward it; the receiver that
 * implements visit or deliver decides what it holds.
 */
public interface Argument2 {
}
