/*
 * Holds one device record (a byte payload, model, brand and tag strings, timestamp and sequence
 * longs, status and type ints) with a bit in zza recording each field that was set. The setters
 * fill fields and bits, and dynamicMethod answers the base class's requests for the schema, fresh
 * instances, builders, the shared default instance and a lazily built parser.
 */
package unnamed;

// Field names are resolved reflectively through the message schema and must not change.
public final class DeviceInfo extends GeneratedMessage
{
    private static volatile Parser zzk;
    private static final DeviceInfo zzj = new DeviceInfo();
    /**
     * Presence bits: 0x1 info, 0x2 timestamp, 0x4 model, 0x8 brand, 0x10 sequence, 0x20 tag (32),
     * 0x40 status, 0x80 type.
     */
    private int zza;
    private long zzc;
    private long zzf;
    private int zzh;
    private int zzi;
    private ByteBuffer2 zzb = ByteBuffer2.EMPTY;
    private String zzd = "";
    private String zze = "";
    private String zzg = "";
    
    static {
        GeneratedMessage.registerDefaultInstance(DeviceInfo.class, zzj);
    }
    
    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder)DeviceInfo.zzj.createBuilder();
    }
    
    public final void setBrand(final String brand) {
        // getClass() throws NullPointerException on a null argument before anything is assigned,
        // so a bit is never set without its value; the other object setters do the same.
        brand.getClass();
        this.zza |= 0x8;
        this.zze = brand;
    }
    
    public final void setInfo(final ByteBuffer2 info) {
        info.getClass();
        this.zza |= 0x1;
        this.zzb = info;
    }
    
    public final void setModel(final String model) {
        model.getClass();
        this.zza |= 0x4;
        this.zzd = model;
    }
    
    public final void setTag(final String tag) {
        tag.getClass();
        this.zza |= 32;
        this.zzg = tag;
    }
    
    public final void setTimestamp(final long timestamp) {
        this.zza |= 0x2;
        this.zzc = timestamp;
    }
    
    public final void setSequence(final long sequence) {
        this.zza |= 0x10;
        this.zzf = sequence;
    }
    
    public final void setStatus(final int status) {
        this.zzh = status;
        this.zza |= 0x40;
    }
    
    public final void setType(final int type) {
        // Keeps the argument minus 2, so setType(5) stores 3.
        this.zzi = type - 2;
        this.zza |= 0x80;
    }
    
    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessage argument) {
        switch (MathUtils.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessage(DeviceInfo.zzj, "", new Object[] { "", "", "", "", "", "", "", "", "" });
            }
            case 3: {
                return new DeviceInfo();
            }
            case 4: {
                return new DeviceInfoBuilder(DeviceInfo.zzj);
            }
            case 5: {
                return DeviceInfo.zzj;
            }
            // The volatile zzk lets later callers skip the lock, and the second check inside the
            // lock keeps two racing threads from each building a parser.
            case 6: {
                Parser parser = DeviceInfo.zzk;
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
                        parser = DeviceInfo.zzk;
                        if (parser == null) {
                            parser = new LazyParser(DeviceInfo.zzj);
                            DeviceInfo.zzk = parser;
                        }
                    }
                }
                return parser;
            }
            // Any other ordinal, including 1, throws NullPointerException.
            default: {
                throw null;
            }
        }
    }
}
