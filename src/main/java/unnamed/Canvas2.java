package unnamed;

/**
 * The media container that a TaggedStateHolder of kind 12 reads with its Sink and Source.
 */
public interface Canvas2 {
}
