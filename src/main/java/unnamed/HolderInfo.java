package unnamed;

/** Where a view holder's item was laid out, as the item animator records it. */
public class HolderInfo {
}
