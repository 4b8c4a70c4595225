package unnamed;

/**
 * The result of parsing an Instant from text: toInstant gives the instant, or throws
 * InstantFormatException when parsing failed (InstantParseFailure).
 */
public interface InstantParseResult {
    ParsedInstant toInstant();
}
