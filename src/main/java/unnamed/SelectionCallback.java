package unnamed;

/** Told which row of a choice list was picked. */
public interface SelectionCallback {
    void onItemSelected(int position);
}
