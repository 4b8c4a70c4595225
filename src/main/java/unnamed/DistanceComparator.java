package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.Comparator;

/**
 * Orders grid cells by their distance from a reference cell, nearest first. Kind 0 measures from
 * the reference's whole span (HomeScreenView.cellDistance), kind 1 from its anchor cell only
 * (rows plus columns). Equal distances keep their order, so a list in grid order stays in grid
 * order among ties.
 */
public final class DistanceComparator implements Comparator<TileRect> {
    public final HomeScreenView page;
    public final TileRect reference;
    public final byte kind;

    public DistanceComparator(HomeScreenView page, TileRect reference, byte kind) {
        this.page = page;
        this.reference = reference;
        this.kind = kind;
    }

    public int distance(TileRect cell) {
        if (kind == 0) {
            return HomeScreenView.cellDistance(reference, cell);
        }
        return Math.abs(cell.row - reference.row) + Math.abs(cell.col - reference.col);
    }

    @Override
    public int compare(TileRect a, TileRect b) {
        return Integer.compare(distance(a), distance(b));
    }
}
