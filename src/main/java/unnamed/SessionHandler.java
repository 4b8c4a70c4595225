package unnamed;

/** Handles the commands of one client session. */
public interface SessionHandler {
}
