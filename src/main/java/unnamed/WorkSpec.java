package unnamed;

/**
 * A unit of scheduled work, known by its id.
 */
public final class WorkSpec {

    public final String id;

    public WorkSpec(String id) {
        this.id = id;
    }
}
