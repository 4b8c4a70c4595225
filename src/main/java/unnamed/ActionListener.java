package unnamed;

/** Hears that an action was picked for an item. */
public interface ActionListener {
    void openItem(ActionEvent event);
}
