package unnamed;

/**
 * The parser that a lite message type hands out for its messages (method code 7).
 */
public interface MessageParser {
}
