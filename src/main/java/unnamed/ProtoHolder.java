package unnamed;

public final class ProtoHolder extends ProtoBase {
    public ProtoHolder(GeneratedMessageLite builder) {
        super(builder);
    }
}
