/*
 * A protobuf-lite style message that holds numeric metric fields, each paired with a presence bit
 * in bitField0_. Every setter sets its field's bit and stores the value. clearLastUpdateMs resets
 * both its bit and its value. dynamicMethod is the generated dispatch point: it hands out the
 * memoized init flag, the field table, new instances, builders, the shared default instance and a
 * lazily created parser. Builders start from DEFAULT_INSTANCE, which the static block creates and
 * registers.
 */
package unnamed;

public final class MetricsConfig extends GeneratedMessage {
    /**
     * One presence bit per field, e.g. 1 for startTimeMs_, 64 for cacheSize_ and 1024 for
     * batchSize_.
     */
    private int bitField0_;
    private static final MetricsConfig DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Most long fields default to -1 until set.
     */
    private long startTimeMs_ = -1L;
    private long endTimeMs_ = -1L;
    private long durationMs_ = -1L;
    private long lastUpdateMs_ = -1L;
    private long cpuTimeMs_ = -1L;
    private long memoryBytes_ = -1L;
    /**
     * cacheSize_ and batchSize_ default to 1000, not -1.
     */
    private int cacheSize_ = 1000;
    private long bytesSent_ = -1L;
    private long bytesReceived_ = -1L;
    private long frameCount_ = -1L;
    private int batchSize_ = 1000;
    private long errorCount_ = -1L;
    private long retryCount_ = -1L;
    private long timeoutMs_ = -1L;
    private long pollIntervalMs_ = -1L;
    /**
     * uptimeMs_ and sessionDurationMs_ default to 0 rather than -1.
     */
    private long uptimeMs_ = 0L;
    private long sessionDurationMs_ = 0L;
    private long networkLatencyMs_ = -1L;
    private long diskBytes_ = -1L;
    private long queueDepth_ = -1L;
    private long threadCount_ = -1L;

    public static MetricsConfigBuilder newBuilder() {
        return (MetricsConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setStartTimeMs(long j) {
        this.bitField0_ |= 1;
        this.startTimeMs_ = j;
    }

    public final void setEndTimeMs(long j) {
        this.bitField0_ |= 2;
        this.endTimeMs_ = j;
    }

    public final void setDurationMs(long j) {
        this.bitField0_ |= 4;
        this.durationMs_ = j;
    }

    public final void setLastUpdateMs(long j) {
        this.bitField0_ |= 8;
        this.lastUpdateMs_ = j;
    }

    public final void clearLastUpdateMs() {
        // -9 is every bit except 8, so only lastUpdateMs_'s presence bit is cleared and its
        // default -1 is restored.
        this.bitField0_ &= -9;
        this.lastUpdateMs_ = -1L;
    }

    public final void setCpuTimeMs(long j) {
        this.bitField0_ |= 16;
        this.cpuTimeMs_ = j;
    }

    public final void setMemoryBytes(long j) {
        this.bitField0_ |= 32;
        this.memoryBytes_ = j;
    }

    /**
     * Uses bit 128 because bit 64 belongs to cacheSize_.
     */
    public final void setBytesSent(long j) {
        this.bitField0_ |= 128;
        this.bytesSent_ = j;
    }

    public final void setBytesReceived(long j) {
        this.bitField0_ |= 256;
        this.bytesReceived_ = j;
    }

    public final void setFrameCount(long j) {
        this.bitField0_ |= 512;
        this.frameCount_ = j;
    }

    public final void setErrorCount(long j) {
        this.bitField0_ |= 2048;
        this.errorCount_ = j;
    }

    public final void setRetryCount(long j) {
        this.bitField0_ |= 4096;
        this.retryCount_ = j;
    }

    public final void setTimeoutMs(long j) {
        this.bitField0_ |= 8192;
        this.timeoutMs_ = j;
    }

    public final void setPollIntervalMs(long j) {
        this.bitField0_ |= 16384;
        this.pollIntervalMs_ = j;
    }

    /**
     * Session duration takes bit 32768 and uptime takes 65536, the reverse of the order in which
     * the fields are declared.
     */
    public final void setSessionDurationMs(long j) {
        this.bitField0_ |= 32768;
        this.sessionDurationMs_ = j;
    }

    public final void setUptimeMs(long j) {
        this.bitField0_ |= 65536;
        this.uptimeMs_ = j;
    }

    public final void setNetworkLatencyMs(long j) {
        this.bitField0_ |= 131072;
        this.networkLatencyMs_ = j;
    }

    public final void setDiskBytes(long j) {
        this.bitField0_ |= 262144;
        this.diskBytes_ = j;
    }

    public final void setCacheSize(int i) {
        this.bitField0_ |= 64;
        // Stores one less than the argument, e.g. setCacheSize(5) stores 4.
        this.cacheSize_ = i - 1;
    }

    public final void setBatchSize(int i) {
        this.bitField0_ |= 1024;
        // Same offset as setCacheSize: setBatchSize(1) stores 0.
        this.batchSize_ = i - 1;
    }

    // Dispatches the generated-message operations selected by index.
    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // After mapping, 0 gives the memoized init flag, 2 the field table, 3 a new instance, 4 a
        // builder, 5 the default instance and 6 the parser; index 1 or any other value throws a
        // NullPointerException.
        int index = MathUtils.ordinal(i);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // Double-checked creation: the volatile PARSER is read once without a
                            // lock and again under the class lock, so only one parser is created.
                            Parser parser = PARSER;
                            if (parser == null) {
                            synchronized(MetricsConfig.class) {
                                Parser parser2 = PARSER;
                                if (parser2 == null) {
                                    parser = new LazyParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                } else {
                                    return parser2;
                                }
                              }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MetricsConfigBuilder(DEFAULT_INSTANCE);
                }
                return new MetricsConfig();
            }
            EnumValueVerifier verifier = EnumValueVerifier.INSTANCE;
            // Builds the field table from the default instance; the enum verifier sits at two
            // positions in it.
            return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", verifier, "", "", "", "", verifier, "", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }

    static {
        // The default instance must exist and be registered before newBuilder or dynamicMethod can
        // run.
        MetricsConfig metricsConfig = new MetricsConfig();
        DEFAULT_INSTANCE = metricsConfig;
        GeneratedMessage.registerDefaultInstance(MetricsConfig.class, metricsConfig);
    }
}
