package unnamed;

/** Told when the value of a node changes. */
public interface NodeListener {
    void onValueChanged(Node node);
}
