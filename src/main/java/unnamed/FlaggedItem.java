package unnamed;

/**
 * An item carrying one yes/no mark; SortComparator type 0 puts the flagged items first.
 */
public class FlaggedItem {
    public boolean flagged;

    public FlaggedItem(boolean flagged) {
        this.flagged = flagged;
    }
}
