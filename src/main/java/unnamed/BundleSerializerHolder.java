/*
 * Hands out the single shared BundleSerializer instance on each call.
 */
package unnamed;

public final class BundleSerializerHolder {
    public final Serializer serializer() {
        return BundleSerializer.INSTANCE;
    }
}
