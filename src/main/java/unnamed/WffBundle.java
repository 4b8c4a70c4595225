/*
 * Immutable design bundle holding a canvas size, an XML body, two maps and a count. Its
 * constructor takes a bitmask of which fields were present and fills defaults for the rest, and
 * equals, hashCode and toString all cover the same six fields.
 */
package unnamed;

import java.util.Map;

public final class WffBundle {

    public static final WffBundleCompanion Companion = new WffBundleCompanion();
    public static final DesignSerializer[] childSerializers;

    public final int height;
    public final Map resources;
    public final Map strings;
    public final int width;
    public final String xml;
    public final int premadeCount;

    static {
        // Slots follow field order width, height, xml, resources, strings, premadeCount; only the
        // two map slots get serializers, each created lazily from its own factory.
        LazySerializerFactory resourcesFactory = new LazySerializerFactory((byte) 24);
        ThreadSafetyMode mode = ThreadSafetyMode.PUBLICATION;

        childSerializers = new DesignSerializer[]{
                null, null, null,
                ColorUtil.lazy(mode, resourcesFactory), // resources
                ColorUtil.lazy(mode, new LazySerializerFactory((byte) 25)), // strings
                null // premadeCount
        };
    }

    /**
     * Bit 4 marks xml and is required; bits 1, 2, 8, 16 and 32 mark width, height, resources,
     * strings and premadeCount, each falling back to a default when clear. For example, seen = 5
     * keeps the given width and xml but sets height 450, both maps empty and premadeCount 0.
     */
    public WffBundle(int seen, int width, int height, String xml, Map resources, Map strings, int premadeCount) {
        if (4 != (seen & 4)) {
            SerializationErrors.missingFields(seen, 4, WffBundleSerializer.INSTANCE.getDescriptor());
            // throw null raises a NullPointerException, so the constructor cannot finish even if
            // the missing-field report returns normally.
            throw null;
        } else {
            if ((seen & 1) == 0) {
                this.width = 450;
            } else {
                this.width = width;
            }

            if ((seen & 2) == 0) {
                this.height = 450;
            } else {
                this.height = height;
            }

            this.xml = xml;
            // Absent maps share one empty-map instance, so neither field is null on that path.
            Map empty = EmptyMapHolder.INSTANCE;

            if ((seen & 8) == 0) {
                this.resources = empty;
            } else {
                this.resources = resources;
            }

            if ((seen & 16) == 0) {
                this.strings = empty;
            } else {
                this.strings = strings;
            }

            if ((seen & 32) == 0) {
                this.premadeCount = 0;
            } else {
                this.premadeCount = premadeCount;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WffBundle)) {
            return false;
        } else {
            WffBundle that = (WffBundle) other;
            if (width != that.width) {
                return false;
            } else if (height != that.height) {
                return false;
            } else if (!ObjectUtils.areEqual(xml, that.xml)) {
                return false;
            } else if (!ObjectUtils.areEqual(resources, that.resources)) {
                return false;
            } else if (!ObjectUtils.areEqual(strings, that.strings)) {
                return false;
            } else {
                return premadeCount == that.premadeCount;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the same six fields that equals compares, in the same order, multiplying the
        // running value by 31 between steps.
        int result = Integer.hashCode(width) * 31;
        result = HashCombiner.combine(height, result, 31);
        result = Formatter.hashField(xml, result, 31);
        result = (resources.hashCode() + result) * 31;
        result = (strings.hashCode() + result) * 31;
        return Integer.hashCode(premadeCount) + result;
    }

    @Override
    public final String toString() {
        return Formatter.twoFields(width, height, "WffBundle(width=", ", height=", ", xml=").append(xml)
                .append(", resources=").append(resources)
                .append(", strings=").append(strings)
                .append(", premadeCount=").append(premadeCount).append(")").toString();
    }

}
