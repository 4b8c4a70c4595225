/*
 * Holds one static HashSet that every caller in the process shares.
 */
package unnamed;

import java.util.HashSet;

public final class ActiveSessions {
    public static final HashSet sessions = new HashSet();
}
