package unnamed;

/** Creates the objects of a pool when it is empty; kind 9 makes DigestHolders. */
public final class PoolFactory implements ObjectFactory {
    public final byte kind;

    public PoolFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        switch (kind) {
            case 9:
                return new DigestHolder();
            default:
                throw new IllegalStateException("No pool factory of kind " + kind);
        }
    }
}
