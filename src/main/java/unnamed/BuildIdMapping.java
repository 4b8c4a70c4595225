package unnamed;

/**
 * Parent of the per-architecture build-ID mapping values (see BuildIdMappingForArch).
 */
public abstract class BuildIdMapping {
}
