/*
 * Adds nothing to ProtoBase; the constructor only passes the generated message up.
 */
package unnamed;

public final class WrapperAdapter extends ProtoBase {
    public WrapperAdapter(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
