package unnamed;

import java.util.LinkedHashMap;

/**
 * The groups of a grid by name, in order, with the largest column and row spans that an item may
 * take (kind 11 ViewItemRepository derives each group's span configurations from it).
 */
public final class GridSpec {
    public final LinkedHashMap<String, GroupSpec> groups;
    public final int columnSpanLimit;
    public final int rowSpanLimit;

    public GridSpec(LinkedHashMap<String, GroupSpec> groups, int columnSpanLimit, int rowSpanLimit) {
        this.groups = groups;
        this.columnSpanLimit = columnSpanLimit;
        this.rowSpanLimit = rowSpanLimit;
    }
}
