package unnamed;

/** The stand-in target of an AdLoaderAdapter when no loader could be built: it loads nothing. */
public final class AdEmptyHolder {
}
