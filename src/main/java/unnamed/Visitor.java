package unnamed;

/** Receives a target with the arguments that a holder forwards to it. */
public interface Visitor {
    void visit(int flags, VisitTarget target, Argument argument, Argument2 extra);
}
