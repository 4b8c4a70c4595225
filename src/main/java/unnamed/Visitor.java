package unnamed;

/** Receives a target with the arguments that a holder forwards to it. */
public interface Visitor {
    void visit(int flags, VisitTarget target, Argument argument, Argument2 extra);

    /** The same call for a holder that forwards a context and a count instead of a target. */
    void visit(int flags, Context2 context, Argument argument, Argument2 extra, int count);
}
