/*
 * Generated message holding an id, a label, a kind, a type and a list of links, with presence bits
 * kept in bitField0. One default instance is registered at class load and serves the builders and
 * the parser. dynamicMethod is the single entry point through which per-operation requests are
 * answered.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
   private static final SettingsMessage DEFAULT_INSTANCE;
   private static volatile Parser parser;
   private int bitField0;
   private int count;
   private SettingsDetail detail_;
   private int id;
   private SettingsKind kind_;
   private IntValues values_;
   private GrowableList link_;
   private String label_;
   private String name_;
   private int type;
   private byte memoizedIsInitialized;

   static {
      SettingsMessage instance = new SettingsMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage.registerDefaultInstance(SettingsMessage.class, instance);
   }

   public SettingsMessage() {
      // Starts at 2; case 1 of dynamicMethod overwrites it with 0 for a null argument and 1
      // otherwise.
      this.memoizedIsInitialized = 2;
      this.label_ = "";
      this.values_ = IntValueList.EMPTY;
      this.name_ = "";
      this.link_ = GrowableArrayList.EMPTY;
   }

   public static SettingsMessageBuilder newBuilder() {
      return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public final void setId(int value) {
      // Presence bits set by the setters: 1 for id, 2 for label, 4 for kind, 64 for type.
      this.bitField0 |= 1;
      this.id = value;
   }

   public final void setLabel(String value) {
      // getClass forces a NullPointerException on a null label before any field changes.
      value.getClass();
      this.bitField0 |= 2;
      this.label_ = value;
   }

   public final void setKind(SettingsKind value) {
      this.kind_ = value;
      this.bitField0 |= 4;
   }

   public final void addLink(String value) {
      value.getClass();
      GrowableList links = this.link_;
      // An immutable list, such as the shared empty one, is copied before adding; the new capacity
      // is twice the size, so 3 links give 6.
      if (!((BaseGrowableList) links).mutable) {
         int size = links.size();
         int capacity = size + size;
         this.link_ = links.copyWithCapacity(capacity);
      }

      this.link_.add(value);
   }

   public final void setType(int value) {
      // The stored type is one less than the given value: setType(3) stores 2.
      value += -1;
      this.type = value;
      this.bitField0 |= 64;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage arg) {
      switch (MathUtils.ordinal(method)) {
      case 0:
         return this.memoizedIsInitialized;
      case 1:
         this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
         return null;
      case 2:
         return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", KindVerifier.INSTANCE, ""});
      case 3:
         return new SettingsMessage();
      case 4:
         return new SettingsMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // The parser is created lazily with double-checked locking; the volatile field makes the
         // published instance visible to other threads.
         Parser result = parser;
         if (result == null) {
            synchronized (SettingsMessage.class) {
               result = parser;
               if (result == null) {
                  result = new LazyParser(DEFAULT_INSTANCE);
                  parser = result;
               }
            }
         }

         return result;
      default:
         // throw null raises a NullPointerException for any operation not handled above.
         throw null;
      }
   }

   public final String getLabel() {
      return this.label_;
   }

   public final int getItemCount() {
      return this.link_.size();
   }
}
