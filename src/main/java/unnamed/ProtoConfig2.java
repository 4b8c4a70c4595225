/*
 * A generated-message type holding a payload buffer and an integer version. The static block
 * registers one shared default instance with the base class. u dispatches on a method ordinal to
 * return a marker byte, message info, a new instance, a builder, the default instance or a lazily
 * created shared parser. Builders and parsing both start from that default instance.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessage {
   private static final ProtoConfig2 DEFAULT_INSTANCE = new ProtoConfig2();
   private static volatile Parser PARSER;
   private ByteBuffer2 payload;
   private int version;

   static {
      // Registers the default instance under this class so the base class can look it up.
      GeneratedMessage.s(ProtoConfig2.class, DEFAULT_INSTANCE);
   }

   public ProtoConfig2() {
      // The payload starts as ByteBuffer2.EMPTY, and setPayload rejects null, so getPayload does
      // not return null.
      this.payload = ByteBuffer2.EMPTY;
   }

   public static ProtoBuilder newBuilder() {
      return (ProtoBuilder)DEFAULT_INSTANCE.p();
   }

   public static ProtoConfig2 parseFrom(ByteBuffer2 data, ExtensionRegistry registry) {
      return (ProtoConfig2)GeneratedMessage.l(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.n();
   }

   @Override
   public final Object u(int method, GeneratedMessage other) {
      // Ordinal 0 gives a byte 1, 2 message info, 3 a new instance, 4 a builder, 5 the default
      // instance and 6 the parser; any other ordinal throws.
      int ordinal = MathUtils.ordinal(method);
      if(ordinal != 0) {
         if(ordinal != 2) {
            if(ordinal != 3) {
               if(ordinal != 4) {
                  if(ordinal != 5) {
                     if(ordinal == 6) {
                        Parser parser = PARSER;
                        // PARSER is volatile, so this double-checked creation makes every thread
                        // see a single fully built parser.
                        if(parser == null) {
                           // double-checked creation of the shared parser
                           synchronized(ProtoConfig2.class) {
                              parser = PARSER;
                              if (parser == null) {
                                 parser = new LazyParser(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }

                     throw null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ProtoBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new ProtoConfig2();
            }
         } else {
            Object[] objects = new Object[]{"", ""};
            ProtoConfig2 instance = DEFAULT_INSTANCE;
            return new RawMessage(instance, "", objects);
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }

   public final ByteBuffer2 getPayload() {
      return this.payload;
   }

   public final int getVersion() {
      return this.version;
   }

   public final void setPayload(ByteBuffer2 payload) {
      // getClass() throws NullPointerException for a null payload before the field is changed.
      payload.getClass();
      this.payload = payload;
   }
}
