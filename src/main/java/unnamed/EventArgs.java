package unnamed;

/**
 * Identifies one run of a work spec: the spec's id and its generation. Two ids are equal when both
 * parts are, so a rescheduled spec (next generation) is told apart from the run it replaces.
 */
public final class EventArgs {
    public final String workSpecId;
    public final int generation;

    public EventArgs(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventArgs)) {
            return false;
        }
        EventArgs args = (EventArgs) other;
        return generation == args.generation && workSpecId.equals(args.workSpecId);
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ')';
    }
}
