/*
 * Message class holding metadata, a version and config, with presence bits for the two message
 * fields. Getters fall back to each type's default instance when a field is unset. dynamicMethod
 * dispatches on an operation code to return a new instance, a builder, the shared default or a
 * lazily created parser. The default instance is created and registered in the static block when
 * the class loads.
 */
package unnamed;

public final class DeviceConfig extends GeneratedMessage {
  /**
   * Bit 1 marks metadata as set and bit 2 marks config. Setters set the bit even when given null,
   * and the getter then still returns the default instance.
   */
  private int bitField0_;

  private Metadata metadata;

  public final Metadata getMetadata() {
    return metadata == null ? Metadata.getDefaultInstance() : metadata;
  }

  public final void setMetadata(Metadata metadata) {
    this.metadata = metadata;
    bitField0_ |= 1;
  }

  /**
   * There is no setter here, so a new instance reads 0.
   */
  private int version;

  public final int getVersion() {
    return version;
  }

  private ConfigData config;

  public final ConfigData getConfig() {
    return config == null ? ConfigData.getDefaultInstance() : config;
  }

  public final void setConfig(ConfigData config) {
    this.config = config;
    bitField0_ |= 2;
  }

  public static DeviceConfig parseFrom(
      EncodedBytes data,
      ExtensionRegistry extensionRegistry
  ) {
    return (DeviceConfig) GeneratedMessage.parsePartialFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DeviceConfigBuilder newBuilder() {
    return (DeviceConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
  }

  @Override
  public final Object dynamicMethod(
      int methodToInvoke,
      GeneratedMessage item) {
    // Codes 0, 2, 3, 4, 5 and 6 each return a value; any other code reaches throw null, which
    // raises a NullPointerException.
    switch (MathUtils.toMethodCode(methodToInvoke)) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[] {"", "", "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new DeviceConfig();
      }
      case 4: {
        return new DeviceConfigBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: because PARSER is volatile, a thread that sees it non-null sees
        // a fully built parser, and the lock lets only one LazyParser be created.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (DeviceConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LazyParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw null;
  }

  private static final DeviceConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DeviceConfig();
    GeneratedMessage.registerDefaultInstance(
      DeviceConfig.class, DEFAULT_INSTANCE);
  }
  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser PARSER;
}
