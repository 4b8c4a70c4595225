/*
 * Subclass of ProtoBase that passes the builder through and adds nothing.
 */
package unnamed;

public final class ProtoHolder extends ProtoBase {
    public ProtoHolder(LiteMessage builder) {
        super(builder);
    }
}
