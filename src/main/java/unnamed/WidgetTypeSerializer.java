/*
 * Serializer singleton for WidgetType with eleven elements, whose descriptor is built once in the
 * static block. serialize always writes type, and writes each other element only when the encoder
 * asks for defaults or the value differs from its default. deserialize reads element indices until
 * -1, keeping each value and setting bit 1 << index in a mask, then hands the values and the mask
 * to the WidgetType constructor. Element indices must agree across the descriptor, both methods
 * and childSerializers.
 */
package unnamed;

import java.util.List;

public final class WidgetTypeSerializer implements GeneratedSerializer {
   public static final WidgetTypeSerializer INSTANCE;
   private static final SerialDescriptor2 descriptor;

   public WidgetTypeSerializer() {
   }

   static {
      WidgetTypeSerializer serializer = new WidgetTypeSerializer();
      INSTANCE = serializer;
      // The count 11 must equal the number of addElement calls below; elements are indexed 0 to 10
      // in the order they are added.
      SerialDescriptorBuilder builder = new SerialDescriptorBuilder("com.game.studio.launcherwidgets.data.model.WidgetType", serializer, 11);
      // The flag is false only for type, the one element that serialize writes unconditionally.
      builder.addElement("type", false);
      builder.addElement("name", true);
      builder.addElement("category", true);
      builder.addElement("icon", true);
      builder.addElement("description", true);
      builder.addElement("defaultSize", true);
      builder.addElement("minSize", true);
      builder.addElement("maxSize", true);
      builder.addElement("propertySchema", true);
      builder.addElement("sortOrder", true);
      builder.addElement("publishedCount", true);
      // The builder itself serves as the descriptor returned by getDescriptor and used in both
      // directions.
      descriptor = builder;
   }

   @Override
   public final void serialize(CompositeEncoder encoder, Object value) {
      WidgetType widgetType = (WidgetType) value;
      SerialDescriptor2 descriptor = WidgetTypeSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // Index 8 of this lazily resolved array supplies the list serializer for propertySchema; no
      // other index is read here.
      Lazy[] childSerializers = WidgetType.CHILD_SERIALIZERS;
      String type = widgetType.type;
      int publishedCount = widgetType.publishedCount;
      int sortOrder = widgetType.sortOrder;
      List propertySchema = widgetType.propertySchema;
      Size maxSize = widgetType.maxSize;
      Size minSize = widgetType.minSize;
      Size defaultSize = widgetType.defaultSize;
      String description = widgetType.description;
      String icon = widgetType.icon;
      String category = widgetType.category;
      String name = widgetType.name;
      output.encodeStringElement(descriptor, 0, type);
      // Optional elements are written only when they differ from their defaults
      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(name, type)) {
         output.encodeStringElement(descriptor, 1, name);
      }

      // category, icon and description are omitted when they equal the empty string.
      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(category, "")) {
         output.encodeStringElement(descriptor, 2, category);
      }

      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(icon, "")) {
         output.encodeStringElement(descriptor, 3, icon);
      }

      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(description, "")) {
         output.encodeStringElement(descriptor, 4, description);
      }

      // Sizes are compared with freshly built defaults: defaultSize Size(2, 1), minSize Size(1, 1)
      // and maxSize Size(4, 4). For example, a defaultSize of Size(3, 1) is written and Size(2, 1)
      // is not.
      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(defaultSize, new Size(2, 1))) {
         output.encodeSerializableElement(descriptor, 5, SizeSerializer.INSTANCE, defaultSize);
      }

      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(minSize, new Size(1, 1))) {
         output.encodeSerializableElement(descriptor, 6, SizeSerializer.INSTANCE, minSize);
      }

      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(maxSize, new Size(4, 4))) {
         output.encodeSerializableElement(descriptor, 7, SizeSerializer.INSTANCE, maxSize);
      }

      // A propertySchema equal to EmptyList.INSTANCE is omitted.
      if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.equals(propertySchema, EmptyList.INSTANCE)) {
         output.encodeSerializableElement(descriptor, 8, (Serializer) childSerializers[8].getValue(), propertySchema);
      }

      // sortOrder and publishedCount are omitted when 0. encodeIntElement takes the index first
      // and the descriptor last.
      if (output.shouldEncodeElementDefault(descriptor) || sortOrder != 0) {
         output.encodeIntElement(9, sortOrder, descriptor);
      }

      if (output.shouldEncodeElementDefault(descriptor) || publishedCount != 0) {
         output.encodeIntElement(10, publishedCount, descriptor);
      }

      // Closes the structure opened by beginStructure; every path through serialize reaches this
      // call.
      output.endStructure(descriptor);
   }

   @Override
   public final Object deserialize(Decoder2 decoder) {
      SerialDescriptor2 descriptor = WidgetTypeSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = WidgetType.CHILD_SERIALIZERS;
      // Every local starts null or 0 and changes only if its element appears, so an absent element
      // keeps that value.
      List propertySchema = null;
      boolean reading = true;
      Size maxSize = null;
      // Bit mask of the elements that were present in the input
      int seenMask = 0;
      String type = null;
      String name = null;
      String category = null;
      String icon = null;
      String description = null;
      Size defaultSize = null;
      Size minSize = null;
      int sortOrder = 0;
      int publishedCount = 0;

      while (reading) {
         // Returns the next element index present in the input, or -1 when the structure ends.
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               type = input.decodeStringElement(descriptor, 0);
               // Each index i sets bit 1 << i; an input with only type and sortOrder gives 1 | 512
               // = 513.
               seenMask |= 1;
               break;
            case 1:
               name = input.decodeStringElement(descriptor, 1);
               seenMask |= 2;
               break;
            case 2:
               category = input.decodeStringElement(descriptor, 2);
               seenMask |= 4;
               break;
            case 3:
               icon = input.decodeStringElement(descriptor, 3);
               seenMask |= 8;
               break;
            case 4:
               description = input.decodeStringElement(descriptor, 4);
               seenMask |= 16;
               break;
            case 5:
               // The current local, null unless this element was already read, is passed as the
               // previous value.
               defaultSize = (Size)input.decodeSerializableElement(descriptor, 5, SizeSerializer.INSTANCE, defaultSize);
               seenMask |= 32;
               break;
            case 6:
               minSize = (Size)input.decodeSerializableElement(descriptor, 6, SizeSerializer.INSTANCE, minSize);
               seenMask |= 64;
               break;
            case 7:
               maxSize = (Size)input.decodeSerializableElement(descriptor, 7, SizeSerializer.INSTANCE, maxSize);
               seenMask |= 128;
               break;
            case 8:
               propertySchema = (List)input.decodeSerializableElement(descriptor, 8, (Serializer)childSerializers[8].getValue(), propertySchema);
               seenMask |= 256;
               break;
            case 9:
               sortOrder = input.decodeIntElement(descriptor, 9);
               seenMask |= 512;
               break;
            case 10:
               publishedCount = input.decodeIntElement(descriptor, 10);
               seenMask |= 1024;
               break;
            default:
               // An index outside -1 to 10 goes to throwUnknownElement; the null return is reached
               // only if that call returns.
               SerializationErrors.throwUnknownElement(index);
               return null;
         }
      }

      // endStructure runs only after -1 has been read, matching the beginStructure above.
      input.endStructure(descriptor);
      // seenMask is passed with the values so that absent elements, still null or 0, can be told
      // from ones actually read.
      return new WidgetType(seenMask, type, name, category, icon, description, defaultSize, minSize, maxSize, propertySchema, sortOrder, publishedCount);
   }

   @Override
   public final Serializer[] childSerializers() {
      Lazy[] childSerializers = WidgetType.CHILD_SERIALIZERS;
      Serializer stringSerializer = StringSerializer.INSTANCE;
      Serializer sizeSerializer = SizeSerializer.INSTANCE;
      Serializer schemaSerializer = (Serializer) childSerializers[8].getValue();
      Serializer intSerializer = IntSerializer.INSTANCE;
      return new Serializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, sizeSerializer, sizeSerializer, sizeSerializer, schemaSerializer, intSerializer, intSerializer};
   }

   @Override
   public final SerialDescriptor2 getDescriptor() {
      // Returns the single descriptor built in the static block.
      return descriptor;
   }
}
