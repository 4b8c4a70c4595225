package unnamed;

/**
 * What a ClassResolver finds for a message type it supports; it adds no members.
 */
public interface MessageInfo {
}
