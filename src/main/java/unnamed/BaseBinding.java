package unnamed;

/** Base of the binding kinds, such as SourceBinding; it declares no members of its own. */
public interface BaseBinding {
}
