package unnamed;

/** Prepares an item descriptor for a holder that keeps it with its values. */
public final class DescriptorUtil {
    private DescriptorUtil() {
    }

    /** The descriptor as the holder keeps it; a null descriptor is refused. */
    public static ItemDescriptor wrap(ItemDescriptor descriptor) {
        return ObjectUtils.requireNonNull(descriptor);
    }
}
