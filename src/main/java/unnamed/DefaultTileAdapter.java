/*
 * Concrete tile adapter that adds nothing to TileAdapterBase beyond passing its host up.
 */
package unnamed;

public final class DefaultTileAdapter extends TileAdapterBase {
    public DefaultTileAdapter(TileAdapterHost host) {
        super(host);
    }
}
