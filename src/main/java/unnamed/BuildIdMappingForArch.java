/*
 * Value holder that ties an architecture and a library name to a build id, with equality, hashing
 * and text form built from those three strings.
 */
package unnamed;

public final class BuildIdMappingForArch extends BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object o) {
        // Identical references short-circuit; otherwise the mappings are equal only when arch,
        // library name and build id all match by string content.
        if (o == this) {
            return true;
        }
        if (o instanceof BuildIdMapping) {
            BuildIdMappingForArch that = (BuildIdMappingForArch) o;
            if (arch.equals(that.arch) && libraryName.equals(that.libraryName) && buildId.equals(that.buildId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mixes the fields in the same order equals compares them, so equal mappings give equal
     * hashes.
     */
    @Override
    public final int hashCode() {
        // 0xf4243 == 1000003, the multiplier used for every field
        int h = ((arch.hashCode() ^ 0xf4243) * 1000003 ^ libraryName.hashCode()) * 1000003;
        return buildId.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        return StringConcat.toStringWith(new StringBuilder("BuildIdMappingForArch{arch=").append(arch)
                .append(", libraryName=").append(libraryName)
                .append(", buildId="), buildId, "}");
    }
}
