package unnamed;

import java.util.Set;

/** The rollout assignments parsed from a config. */
public final class ParsedRollouts {
    public final Set assignments;

    public ParsedRollouts(Set assignments) {
        this.assignments = assignments;
    }
}
