/*
 * Adds nothing to BridgeAdapter beyond passing the decorated source through.
 */
package unnamed;

public final class ViewBridgeAdapter extends BridgeAdapter {
    public ViewBridgeAdapter(BridgeSource decorated) {
        super(decorated);
    }
}
