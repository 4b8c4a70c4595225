/*
 * Lite-protobuf style message with three int fields; its shared default instance is created and
 * registered once in the static initializer.
 */
package unnamed;

public final class LauncherConfigProto extends ProtoMessage {
    private static final LauncherConfigProto DEFAULT_INSTANCE;
    private int bits_;
    private int count_;
    private int limit_;

    static {
        LauncherConfigProto veryuglytempname = new LauncherConfigProto();
        DEFAULT_INSTANCE = veryuglytempname;
        ProtoMessage.registerDefaultInstance(LauncherConfigProto.class, veryuglytempname);
    }

    @Override
    public final Object invokeMethod(int switchjib) {
        Object obj;
        // The switch uses the code minus one. Code 1 returns byte 1, 3 builds the schema, 4 a
        // fresh instance, 5 a builder over the default and 6 the default itself. Code 2 and
        // unknown codes reach throw null, which throws NullPointerException.
        switch(switchjib - 1) {

            case 0:
                return (byte) 1;
            case 2:
                obj = "";
                Object[] objArr = new Object[4];
                objArr[0] = obj;
                objArr[1] = obj;
                objArr[2] = FieldVerifiers.verifier;
                objArr[3] = obj;
                return new MessageSchema(DEFAULT_INSTANCE, "", objArr);
            case 3:
                obj = new LauncherConfigProto();
                return obj;
            case 4:
                obj = new MessageBuilder(DEFAULT_INSTANCE);
                return obj;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;

        }

    }
}
