package unnamed;

/**
 * The host that a tree of layout nodes is attached to (TranslationHost is one). Nodes keep it in
 * their owner field and ask it to redraw; Glide's thread factory takes one as its uncaught-error
 * policy and only checks it is present.
 */
public interface Owner {
}
