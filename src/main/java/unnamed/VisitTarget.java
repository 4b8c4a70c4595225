package unnamed;

/** The object a Visitor is sent to. */
public interface VisitTarget {
}
