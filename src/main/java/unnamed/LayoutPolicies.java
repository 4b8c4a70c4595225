package unnamed;

import java.util.Objects;

/**
 * Layout policies of box layouts, which stack their children at one alignment.
 */
public final class LayoutPolicies {
    private LayoutPolicies() {
    }

    /**
     * The policy that places the children at alignment; with propagateMinConstraints the
     * children get the box's minimum size as theirs.
     */
    public static LayoutPolicy forAlignment(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }

    public static final class BoxPolicy implements LayoutPolicy {
        public final Object alignment;
        public final boolean propagateMinConstraints;

        public BoxPolicy(Object alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BoxPolicy && Objects.equals(alignment, ((BoxPolicy) other).alignment)
                    && propagateMinConstraints == ((BoxPolicy) other).propagateMinConstraints;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(alignment) * 31 + (propagateMinConstraints ? 1 : 0);
        }
    }
}
