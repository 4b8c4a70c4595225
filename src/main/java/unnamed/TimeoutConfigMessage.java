/*
 * Message class built on yo9 whose u method answers numbered requests. Index 0 returns the byte 1
 * and index 2 a dq9 over the default instance. Index 3 gives a new instance, 4 a u47 over the
 * default instance, 5 the default instance itself and 6 a lazily created shared parser.
 */
package unnamed;

public final class TimeoutConfigMessage extends yo9 {
    private static volatile zp9 PARSER;
    private static final TimeoutConfigMessage DEFAULT_INSTANCE = new TimeoutConfigMessage();
    private int zza;
    private long zzb = -1;
    private int zzc = 1000;

    static {
        // Registers the default instance with yo9 as soon as the class loads.
        yo9.s(TimeoutConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object u(int i, yo9 yo) {
        switch (ItemTypes.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", s47.m};
                TimeoutConfigMessage timeoutConfigMessage = DEFAULT_INSTANCE;
                return new dq9(timeoutConfigMessage, "", objArr);
            case 3:
                return new TimeoutConfigMessage();
            case 4:
                return new u47(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is read first without the lock and then checked again under
                // the class lock, so only one xo9 is created even when threads race.
                zp9 parserType = PARSER;
                if (parserType == null) {
                    synchronized (TimeoutConfigMessage.class) {
                        parserType = PARSER;
                        if (parserType == null) {
                            parserType = new xo9(DEFAULT_INSTANCE);
                            PARSER = parserType;
                        }
                    }
                }
                return parserType;
            default:
                // Any other index throws a NullPointerException, because throwing null does so.
                throw null;
        }
    }
}
