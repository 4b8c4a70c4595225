package unnamed;

import java.util.UUID;

/** Constants shared by the parsers. */
public final class Constants {
    /** The nil UUID (all zero bits), which sorts after every other scheme UUID. */
    public static final UUID SPECIAL_UUID = new UUID(0L, 0L);
    /** The code that rollout parsing reads before it builds assignments; 0, no special meaning. */
    public static final int code = 0;

    private Constants() {
    }
}
