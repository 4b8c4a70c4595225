package unnamed;

/** A file filter that can be put in front of another one. */
public interface ChainedFilter extends EntryFilter {
}
