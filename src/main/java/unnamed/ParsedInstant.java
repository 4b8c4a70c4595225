package unnamed;

/**
 * An instant that InstantParseResult.toInstant gives; its users read no members of it.
 */
public interface ParsedInstant {
}
