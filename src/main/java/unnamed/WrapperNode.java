/*
 * Element holding a DbTask. It creates a DbTaskNode for that task and points an existing node at
 * its task on update. Equality compares the task by identity.
 */
package unnamed;

final class WrapperNode extends BaseElement {
    public final DbTask value;

    public WrapperNode(DbTask value) {
        this.value = value;
    }

    @Override
    public final Node createNode() {
        DbTaskNode taskNode = new DbTaskNode();
        taskNode.task = this.value;
        return taskNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrapperNode)) {
            return false;
        }
        // Identity comparison: two wrappers of equal but distinct tasks are unequal.
        if (this.value == ((WrapperNode) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final void updateNode(Node node) {
        DbTaskNode taskNode = (DbTaskNode) node;
        DbTask task = this.value;
        // The node is reused and only its task reference changes.
        taskNode.task = task;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since identical tasks share a hash; a null value throws
        // NullPointerException here.
        return this.value.hashCode();
    }
}
