/*
 * Immutable model of one design's details, built from decoded input. The constructor takes a
 * bitmask with one bit per field. Bits 0 (id) and 11 (wff) are required, and a missing one goes to
 * FieldChecks; every other field falls back to a default when its bit is clear. childSerializers
 * supplies per-field serializers by field position, and equals, hashCode and toString all cover
 * the sixteen fields.
 */
package unnamed;

import java.util.List;

public final class DesignDetail {
    public static final DesignDetailCompanion Companion = new DesignDetailCompanion();
    /**
     * Indexed by field position, 0 to 15. Only the three list fields have entries: themes at 8,
     * dataSources at 12 and complications at 13. Each is wrapped by ColorUtil.lazy in PUBLICATION
     * mode.
     */
    public static final DesignSerializer[] childSerializers;
    public final String id;
    public final String name;
    public final String description;
    public final String family;
    public final boolean isPremium;
    public final int version;
    public final String updatedAt;
    public final String previewUrl;
    public final List themes;
    public final int apiVersion;
    public final int generatorVersion;
    public final WffBundle wff;
    public final List dataSources;
    public final List complications;
    public final boolean needsSeconds;
    public final boolean smoothMotion;

    static {
        // Each list field gets its own SerializerFactory with a distinct byte tag: 5 for themes, 6
        // for dataSources and 7 for complications.
        SerializerFactory themesFactory = new SerializerFactory((byte) 5);
        LazyMode mode = LazyMode.PUBLICATION;
        childSerializers = new DesignSerializer[]{null, null, null, null, null, null, null, null, ColorUtil.lazy(mode, themesFactory), null, null, null,
                ColorUtil.lazy(mode, new SerializerFactory((byte) 6)), ColorUtil.lazy(mode, new SerializerFactory((byte) 7)), null, null};
    }

    // "seen" holds one bit per field that was present in the decoded input
    public DesignDetail(int seen, String id, String name, String description, String family, boolean isPremium, int version, String updatedAt, String previewUrl, List themes, int apiVersion, int generatorVersion, WffBundle wff, List dataSources, List complications, boolean needsSeconds, boolean smoothMotion) {
        // 2049 is bit 0 (id) plus bit 2048 (wff), and both must be set. For example, seen = 1
        // gives 1 & 2049 = 1, which is not 2049, so the missing-field error is raised.
        if (2049 != (seen & 2049)) {
            FieldChecks.throwMissingFields(seen, 2049, DesignDetailSerializer.INSTANCE.getDescriptor());
            // Ends this path so the compiler does not need the final fields assigned here; if
            // throwMissingFields ever returns, this line throws a NullPointerException.
            throw null;
        }
        this.id = id;
        // Field n uses bit 1 << n (name 2, description 4, family 8, and so on). A clear bit means
        // the field was absent: the default is stored and the passed argument is ignored.
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }

        if ((seen & 4) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }

        if ((seen & 8) == 0) {
            this.family = "";
        } else {
            this.family = family;
        }

        if ((seen & 16) == 0) {
            this.isPremium = false;
        } else {
            this.isPremium = isPremium;
        }

        if ((seen & 32) == 0) {
            // An absent version defaults to 1, not 0, and apiVersion below does the same;
            // generatorVersion defaults to 0.
            this.version = 1;
        } else {
            this.version = version;
        }

        if ((seen & 64) == 0) {
            this.updatedAt = "";
        } else {
            this.updatedAt = updatedAt;
        }

        if ((seen & 128) == 0) {
            this.previewUrl = "";
        } else {
            this.previewUrl = previewUrl;
        }

        // One shared EmptyListHolder instance is the default for themes, dataSources and
        // complications.
        EmptyListHolder empty = EmptyListHolder.INSTANCE;
        if ((seen & 256) == 0) {
            this.themes = empty;
        } else {
            this.themes = themes;
        }

        if ((seen & 512) == 0) {
            this.apiVersion = 1;
        } else {
            this.apiVersion = apiVersion;
        }

        if ((seen & 1024) == 0) {
            this.generatorVersion = 0;
        } else {
            this.generatorVersion = generatorVersion;
        }

        // wff has no default because bit 11 was already checked above; hashCode later calls
        // wff.hashCode() directly.
        this.wff = wff;
        if ((seen & 4096) == 0) {
            this.dataSources = empty;
        } else {
            this.dataSources = dataSources;
        }

        if ((seen & 8192) == 0) {
            this.complications = empty;
        } else {
            this.complications = complications;
        }

        if ((seen & 16384) == 0) {
            this.needsSeconds = false;
        } else {
            this.needsSeconds = needsSeconds;
        }

        if ((seen & 32768) == 0) {
            this.smoothMotion = false;
        } else {
            this.smoothMotion = smoothMotion;
        }
    }

    /**
     * Compares all sixteen fields in declaration order and stops at the first mismatch. Object
     * fields go through CommonUtils.areEqual, and primitive fields go through ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DesignDetail)) {
            return false;
        } else {
            DesignDetail detail = (DesignDetail) other;
            if (!CommonUtils.areEqual(this.id, detail.id)) {
                return false;
            } else if (!CommonUtils.areEqual(this.name, detail.name)) {
                return false;
            } else if (!CommonUtils.areEqual(this.description, detail.description)) {
                return false;
            } else if (!CommonUtils.areEqual(this.family, detail.family)) {
                return false;
            } else if (this.isPremium != detail.isPremium) {
                return false;
            } else if (this.version != detail.version) {
                return false;
            } else if (!CommonUtils.areEqual(this.updatedAt, detail.updatedAt)) {
                return false;
            } else if (!CommonUtils.areEqual(this.previewUrl, detail.previewUrl)) {
                return false;
            } else if (!CommonUtils.areEqual(this.themes, detail.themes)) {
                return false;
            } else if (this.apiVersion != detail.apiVersion) {
                return false;
            } else if (this.generatorVersion != detail.generatorVersion) {
                return false;
            } else if (!CommonUtils.areEqual(this.wff, detail.wff)) {
                return false;
            } else if (!CommonUtils.areEqual(this.dataSources, detail.dataSources)) {
                return false;
            } else if (!CommonUtils.areEqual(this.complications, detail.complications)) {
                return false;
            } else if (this.needsSeconds != detail.needsSeconds) {
                return false;
            } else {
                return this.smoothMotion == detail.smoothMotion;
            }
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and each helper receives the
     * running hash. id and wff are hashed through direct hashCode() calls, while the other object
     * fields go through the helpers.
     */
    @Override
    public final int hashCode() {
        int idHash = this.id.hashCode() * 31;
        int nameHash = HashUtils.mixString(this.name, idHash, 31);
        int descriptionHash = HashUtils.mixString(this.description, nameHash, 31);
        int premiumHash = HashUtils.mixBoolean(HashUtils.mixString(this.family, descriptionHash, 31), 31, this.isPremium);
        int versionHash = ModelUtils.mixInt(this.version, premiumHash, 31);
        int updatedAtHash = HashUtils.mixString(this.updatedAt, versionHash, 31);
        int themesHash = HashMixer.mixList(HashUtils.mixString(this.previewUrl, updatedAtHash, 31), 31, this.themes);
        int apiVersionHash = ModelUtils.mixInt(this.apiVersion, themesHash, 31);
        int generatorVersionHash = ModelUtils.mixInt(this.generatorVersion, apiVersionHash, 31);
        // The nested calls fold in wff, dataSources, complications and needsSeconds in that order;
        // smoothMotion is then added last without a further multiplication by 31.
        int needsSecondsHash = HashUtils.mixBoolean(HashMixer.mixList(HashMixer.mixList((this.wff.hashCode() + generatorVersionHash) * 31, 31, this.dataSources), 31, this.complications), 31, this.needsSeconds);
        return Boolean.hashCode(this.smoothMotion) + needsSecondsHash;
    }

    /**
     * Builds DesignDetail(id=..., ..., smoothMotion=...) with every field. ModelUtils and
     * MathUtils append the leading label and value pairs, and plain appends handle the rest.
     */
    @Override
    public final String toString() {
        StringBuilder builder = ModelUtils.newBuilder("DesignDetail(id=", this.id, ", name=", this.name, ", description=");
        MathUtils.appendFields(builder, this.description, ", family=", this.family, ", isPremium=");
        builder.append(this.isPremium);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", updatedAt=");
        MathUtils.appendFields(builder, this.updatedAt, ", previewUrl=", this.previewUrl, ", themes=");
        return builder.append(this.themes).append(", apiVersion=").append(this.apiVersion).append(", generatorVersion=").append(this.generatorVersion)
                .append(", wff=").append(this.wff).append(", dataSources=").append(this.dataSources).append(", complications=").append(this.complications)
                .append(", needsSeconds=").append(this.needsSeconds).append(", smoothMotion=").append(this.smoothMotion).append(")").toString();
    }
}
