/*
 * Message type holding a list of EntryMessage items plus a SubMessage field, registered through a
 * default instance. Callers get builders from newBuilder and grow or reset the list with addEntry
 * and clearEntries. The message runtime reaches everything else through dynamicMethod, which hands
 * out the schema, fresh instances, builders, the default instance and one lazily created parser.
 */
package unnamed;

public final class EntryListMessage extends GeneratedMessage {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private static volatile Parser parser;
    // Instance field names are resolved reflectively by the message schema.
    private int zza;
    private SubMessage zzc;
    /**
     * Entry list; addEntry swaps it for a larger copy whenever its isMutable flag is false, and
     * clearEntries points it back at the shared EMPTY list.
     */
    private ProtoList zzb = EmptyProtoList.EMPTY;

    static {
        EntryListMessage defaultInstance = new EntryListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(EntryListMessage.class, defaultInstance);
    }

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addEntry(EntryMessage entry) {
        ProtoList entries = this.zzb;
        // A list that isn't mutable is copied first so it is never changed in place; the copy's
        // capacity is twice the current size, e.g. 4 entries give capacity 8 and 0 entries give 0.
        if (!((ProtoListBase) entries).isMutable) {
            int size = entries.size();
            entries = entries.copyWithCapacity(size + size);
            this.zzb = entries;
        }

        entries.add(entry);
    }

    public final void clearEntries() {
        this.zzb = EmptyProtoList.EMPTY;
    }

    public final int getEntryCount() {
        return this.zzb.size();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Index 0 gives byte 1, 2 the schema over the default instance, 3 a new empty message, 4 a
        // new builder, 5 the default instance, 6 the shared parser; any other index throws
        // NullPointerException through throw null.
        int index = MathUtils.methodIndex(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            } else {
                                Parser cached = parser;
                                // Double-checked locking: the volatile field is read again under
                                // the class lock, so only one LazyParser is ever stored even when
                                // threads race here.
                                if (cached == null) {
                                    Parser created;
                                    synchronized (EntryListMessage.class) {
                                        created = parser;
                                        if (created == null) {
                                            created = new LazyParser(DEFAULT_INSTANCE);
                                            parser = created;
                                        }
                                    }
                                    return created;
                                } else {
                                    return cached;
                                }
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new EntryListBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new EntryListMessage();
                }
            } else {
                Object[] objects = new Object[]{"", "", EntryMessage.class, ""};
                return new RawMessage(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return Byte.valueOf((byte)1);
        }
    }
}
