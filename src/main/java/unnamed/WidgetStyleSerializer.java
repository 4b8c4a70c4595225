/*
 * Writes and reads a 37-element WidgetStyleData structure one element at a time, using a
 * descriptor built once in the static block that fixes each element's name and index. serialize
 * skips an element whose value equals its default unless shouldEncodeElementDefault returns true.
 * deserialize takes elements in whatever order the decoder reports them and records which ones
 * arrived in two bitmasks that go to the WidgetStyleData constructor. childSerializers gives one
 * serializer per index in the same order, so the descriptor, both loops and that array must be
 * changed together when an element is added or moved.
 */
package unnamed;

/**
 * Generated serializer for WidgetStyle.
 */
public final class WidgetStyleSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block, and static initializers run in textual order, so INSTANCE
     * is already non-null when the block passes it to PluginDescriptor.
     */
    public static final WidgetStyleSerializer INSTANCE = new WidgetStyleSerializer();
    private static final SerialDescriptor2 descriptor;

    static {
        // 37 is the element count. It matches the 37 addElement calls below and the length of the
        // array from childSerializers.
        PluginDescriptor pluginDescriptor = new PluginDescriptor(
                "com.game.studio.launcherwidgets.data.model.WidgetStyle", INSTANCE, 37);
        // The order of these calls fixes the indices: backgroundColor is 0, textColor is 1, and so
        // on up to marginVertical at 36. serialize and deserialize use these numbers directly.
        // Every element is added with the same true flag.
        pluginDescriptor.addElement("backgroundColor", true);
        pluginDescriptor.addElement("textColor", true);
        pluginDescriptor.addElement("shapeBackgroundColor", true);
        pluginDescriptor.addElement("borderColor", true);
        pluginDescriptor.addElement("borderWidth", true);
        pluginDescriptor.addElement("cornerRadius", true);
        pluginDescriptor.addElement("opacity", true);
        pluginDescriptor.addElement("backgroundEnabled", true);
        pluginDescriptor.addElement("backgroundOpacity", true);
        pluginDescriptor.addElement("shadow", true);
        pluginDescriptor.addElement("padding", true);
        pluginDescriptor.addElement("fontFamily", true);
        pluginDescriptor.addElement("fontSize", true);
        pluginDescriptor.addElement("fontWeight", true);
        pluginDescriptor.addElement("letterSpacing", true);
        pluginDescriptor.addElement("textAlignment", true);
        pluginDescriptor.addElement("clickAction", true);
        pluginDescriptor.addElement("longPressAction", true);
        pluginDescriptor.addElement("appearance", true);
        pluginDescriptor.addElement("backgroundImage", true);
        pluginDescriptor.addElement("backgroundBinding", true);
        pluginDescriptor.addElement("backgroundBlur", true);
        pluginDescriptor.addElement("backgroundBlurRadius", true);
        pluginDescriptor.addElement("gradientColor", true);
        pluginDescriptor.addElement("gradientAngle", true);
        pluginDescriptor.addElement("shadowColor", true);
        pluginDescriptor.addElement("textShadow", true);
        pluginDescriptor.addElement("fontStyle", true);
        pluginDescriptor.addElement("textTransform", true);
        pluginDescriptor.addElement("lineHeight", true);
        pluginDescriptor.addElement("presetId", true);
        pluginDescriptor.addElement("presetName", true);
        pluginDescriptor.addElement("contentScale", true);
        pluginDescriptor.addElement("paddingHorizontal", true);
        pluginDescriptor.addElement("paddingVertical", true);
        pluginDescriptor.addElement("marginHorizontal", true);
        pluginDescriptor.addElement("marginVertical", true);
        // Published only after all 37 elements are added, so getDescriptor never sees a partial
        // descriptor.
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(CompositeEncoder encoder, Object value) {
        // A value of any other type throws ClassCastException here, before the structure is begun.
        WidgetStyleData data = (WidgetStyleData) value;
        SerialDescriptor2 desc = descriptor;
        // Every element write below goes to this returned encoder, and endStructure closes it with
        // the same descriptor.
        CompositeEncoder output = encoder.beginStructure(desc);
        // Pattern for every element: write it when the encoder asks for defaults or when the value
        // differs from its default. Here the default is the empty string, so "" is skipped unless
        // defaults are requested, while a value such as "red" is always written.
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.backgroundColor, "")) {
            output.encodeStringElement(desc, 0, data.backgroundColor);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.textColor, "")) {
            output.encodeStringElement(desc, 1, data.textColor);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.shapeBackgroundColor, "")) {
            output.encodeStringElement(desc, 2, data.shapeBackgroundColor);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.borderColor, "")) {
            output.encodeStringElement(desc, 3, data.borderColor);
        }
        // Float.compare treats -0.0f as different from 0.0f and treats NaN as different from every
        // number, so a width of -0.0 or NaN is written even though 0.0 is skipped.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.borderWidth, 0.0f) != 0) {
            output.encodeFloatElement(desc, 4, data.borderWidth);
        }
        // The default radius is 16, so 16.0 is skipped and 12.0 is written.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.cornerRadius, 16.0f) != 0) {
            output.encodeFloatElement(desc, 5, data.cornerRadius);
        }
        if (output.shouldEncodeElementDefault(desc) || data.opacity != 100) {
            // encodeIntElement takes the index first, then the value, with the descriptor last,
            // unlike the string, float and boolean calls. The default opacity is 100.
            output.encodeIntElement(6, data.opacity, desc);
        }
        // The check is inverted: only false is written, which makes true the default. A style with
        // the background turned off therefore always carries this element.
        if (output.shouldEncodeElementDefault(desc) || !data.backgroundEnabled) {
            output.encodeBooleanElement(desc, 7, data.backgroundEnabled);
        }
        if (output.shouldEncodeElementDefault(desc) || data.backgroundOpacity != 100) {
            output.encodeIntElement(8, data.backgroundOpacity, desc);
        }
        // Defaults to false, so the element is written only when shadow is on.
        if (output.shouldEncodeElementDefault(desc) || data.shadow) {
            output.encodeBooleanElement(desc, 9, data.shadow);
        }
        // The default padding is 8.0, which is separate from the nullable per-axis paddings at 33
        // and 34.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.padding, 8.0f) != 0) {
            output.encodeFloatElement(desc, 10, data.padding);
        }
        // Non-empty string defaults apply from here on: "default" for the font family, then
        // "normal", "center" and "auto" below.
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.fontFamily, "default")) {
            output.encodeStringElement(desc, 11, data.fontFamily);
        }
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.fontSize, 16.0f) != 0) {
            output.encodeFloatElement(desc, 12, data.fontSize);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.fontWeight, "normal")) {
            output.encodeStringElement(desc, 13, data.fontWeight);
        }
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.letterSpacing, 0.0f) != 0) {
            output.encodeFloatElement(desc, 14, data.letterSpacing);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.textAlignment, "center")) {
            output.encodeStringElement(desc, 15, data.textAlignment);
        }
        // Both actions default to the empty string, like the colour elements.
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.clickAction, "")) {
            output.encodeStringElement(desc, 16, data.clickAction);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.longPressAction, "")) {
            output.encodeStringElement(desc, 17, data.longPressAction);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.appearance, "auto")) {
            output.encodeStringElement(desc, 18, data.appearance);
        }
        // Nullable elements default to null, so any non-null string is written through
        // encodeNullableSerializableElement with StringSerializer.
        if (output.shouldEncodeElementDefault(desc) || data.backgroundImage != null) {
            output.encodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, data.backgroundImage);
        }
        if (output.shouldEncodeElementDefault(desc) || data.backgroundBinding != null) {
            output.encodeNullableSerializableElement(desc, 20, StringSerializer.INSTANCE, data.backgroundBinding);
        }
        // Defaults to false, like shadow and textShadow, and is written only when true.
        if (output.shouldEncodeElementDefault(desc) || data.backgroundBlur) {
            output.encodeBooleanElement(desc, 21, data.backgroundBlur);
        }
        // The default blur radius is 24.0. A value of 0.0 is therefore written, because it differs
        // from the default.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.backgroundBlurRadius, 24.0f) != 0) {
            output.encodeFloatElement(desc, 22, data.backgroundBlurRadius);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.gradientColor, "")) {
            output.encodeStringElement(desc, 23, data.gradientColor);
        }
        // The default gradient angle is 135, so a value of 90 is written.
        if (output.shouldEncodeElementDefault(desc) || data.gradientAngle != 135) {
            output.encodeIntElement(24, data.gradientAngle, desc);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.shadowColor, "")) {
            output.encodeStringElement(desc, 25, data.shadowColor);
        }
        if (output.shouldEncodeElementDefault(desc) || data.textShadow) {
            output.encodeBooleanElement(desc, 26, data.textShadow);
        }
        // fontStyle defaults to "normal", the same default string fontWeight uses, and
        // textTransform defaults to "none".
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.fontStyle, "normal")) {
            output.encodeStringElement(desc, 27, data.fontStyle);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.textTransform, "none")) {
            output.encodeStringElement(desc, 28, data.textTransform);
        }
        // Compared exactly with the float literal 1.2f. A value stored as 1.2f is skipped, but a
        // nearby value such as 1.2000000476837158 computed in double and rounded to a different
        // float would be written.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.lineHeight, 1.2f) != 0) {
            output.encodeFloatElement(desc, 29, data.lineHeight);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.presetId, "")) {
            output.encodeStringElement(desc, 30, data.presetId);
        }
        if (output.shouldEncodeElementDefault(desc) || !ObjectUtils.areEqual(data.presetName, "")) {
            output.encodeStringElement(desc, 31, data.presetName);
        }
        // The default scale is 1.0, so 0.5 and 2.0 are both written.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.contentScale, 1.0f) != 0) {
            output.encodeFloatElement(desc, 32, data.contentScale);
        }
        // The boxed Float has null as its default. Any number, including 0.0, is written through
        // FloatSerializer.
        if (output.shouldEncodeElementDefault(desc) || data.paddingHorizontal != null) {
            output.encodeNullableSerializableElement(desc, 33, FloatSerializer.INSTANCE, data.paddingHorizontal);
        }
        if (output.shouldEncodeElementDefault(desc) || data.paddingVertical != null) {
            output.encodeNullableSerializableElement(desc, 34, FloatSerializer.INSTANCE, data.paddingVertical);
        }
        // Both margins default to 0.0 and follow the same Float.compare rule as borderWidth.
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.marginHorizontal, 0.0f) != 0) {
            output.encodeFloatElement(desc, 35, data.marginHorizontal);
        }
        if (output.shouldEncodeElementDefault(desc) || Float.compare(data.marginVertical, 0.0f) != 0) {
            output.encodeFloatElement(desc, 36, data.marginVertical);
        }
        // Runs only after all 37 checks. Any element not written is left for the reader to treat
        // as missing.
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 desc = descriptor;
        // All reads go through this decoder until endStructure, or until an unknown index returns
        // early.
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean running = true;
        // firstMask holds one bit per index from 0 to 31, and secondMask holds indices 32 to 36.
        // For example, index 5 sets 0x20 in firstMask, while index 34 sets bit 34−32=2, which is
        // 0x4, in secondMask.
        int firstMask = 0;
        int secondMask = 0;
        // These starting values are not the serializer's defaults: cornerRadius starts at 0 here,
        // not 16. An element that never arrives is marked only by its clear mask bit.
        String bgColor = null;
        String textColor = null;
        String shapeBgColor = null;
        String borderColor = null;
        float borderWidth = 0.0f;
        float cornerRadius = 0.0f;
        float padding = 0.0f;
        float fontSize = 0.0f;
        float letterSpacing = 0.0f;
        float lineHeight = 0.0f;
        float contentScale = 0.0f;
        float marginHorizontal = 0.0f;
        float marginVertical = 0.0f;
        boolean shadow = false;
        String fontFamily = null;
        String fontWeight = null;
        String textAlignment = null;
        String clickAction = null;
        String longPressAction = null;
        String appearance = null;
        String backgroundImage = null;
        String backgroundBinding = null;
        boolean backgroundBlur = false;
        float backgroundBlurRadius = 0.0f;
        String gradientColor = null;
        int gradientAngle = 0;
        String shadowColor = null;
        boolean textShadow = false;
        String fontStyle = null;
        String textTransform = null;
        String presetId = null;
        String presetName = null;
        Float paddingHorizontal = null;
        Float paddingVertical = null;
        int opacity = 0;
        boolean backgroundEnabled = false;
        int backgroundOpacity = 0;
        // Elements can arrive in any order and any subset. The loop stops only when
        // decodeElementIndex returns -1.
        while (running) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    // The end marker clears the flag, so the loop ends after this switch without
                    // reading further.
                    running = false;
                    break;
                case 0:
                    bgColor = input.decodeStringElement(desc, 0);
                    firstMask |= 0x00000001;
                    break;
                case 1:
                    textColor = input.decodeStringElement(desc, 1);
                    firstMask |= 0x00000002;
                    break;
                case 2:
                    shapeBgColor = input.decodeStringElement(desc, 2);
                    firstMask |= 0x00000004;
                    break;
                case 3:
                    borderColor = input.decodeStringElement(desc, 3);
                    firstMask |= 0x00000008;
                    break;
                case 4:
                    borderWidth = input.decodeFloatElement(desc, 4);
                    firstMask |= 0x00000010;
                    break;
                case 5:
                    cornerRadius = input.decodeFloatElement(desc, 5);
                    firstMask |= 0x00000020;
                    break;
                case 6:
                    opacity = input.decodeIntElement(desc, 6);
                    firstMask |= 0x00000040;
                    break;
                case 7:
                    backgroundEnabled = input.decodeBooleanElement(desc, 7);
                    firstMask |= 0x00000080;
                    break;
                case 8:
                    backgroundOpacity = input.decodeIntElement(desc, 8);
                    firstMask |= 0x00000100;
                    break;
                case 9:
                    // The bit is set before the read here and at 815. If the read throws, the
                    // exception leaves the method anyway, so this order does not change the
                    // result.
                    firstMask |= 0x00000200;
                    shadow = input.decodeBooleanElement(desc, 9);
                    break;
                case 10:
                    padding = input.decodeFloatElement(desc, 10);
                    firstMask |= 0x00000400;
                    break;
                case 11:
                    fontFamily = input.decodeStringElement(desc, 11);
                    firstMask |= 0x00000800;
                    break;
                case 12:
                    fontSize = input.decodeFloatElement(desc, 12);
                    firstMask |= 0x00001000;
                    break;
                case 13:
                    fontWeight = input.decodeStringElement(desc, 13);
                    firstMask |= 0x00002000;
                    break;
                case 14:
                    letterSpacing = input.decodeFloatElement(desc, 14);
                    firstMask |= 0x00004000;
                    break;
                case 15:
                    textAlignment = input.decodeStringElement(desc, 15);
                    firstMask |= 0x00008000;
                    break;
                case 16:
                    clickAction = input.decodeStringElement(desc, 16);
                    firstMask |= 0x00010000;
                    break;
                case 17:
                    longPressAction = input.decodeStringElement(desc, 17);
                    firstMask |= 0x00020000;
                    break;
                case 18:
                    appearance = input.decodeStringElement(desc, 18);
                    firstMask |= 0x00040000;
                    break;
                case 19:
                    // The current local is passed as the previous value, which stays null on the
                    // first read, and the result is cast back to String.
                    backgroundImage = (String) input.decodeNullableSerializableElement(
                            desc, 19, StringSerializer.INSTANCE, backgroundImage);
                    firstMask |= 0x00080000;
                    break;
                case 20:
                    backgroundBinding = (String) input.decodeNullableSerializableElement(
                            desc, 20, StringSerializer.INSTANCE, backgroundBinding);
                    firstMask |= 0x00100000;
                    break;
                case 21:
                    backgroundBlur = input.decodeBooleanElement(desc, 21);
                    firstMask |= 0x00200000;
                    break;
                case 22:
                    firstMask |= 0x00400000;
                    backgroundBlurRadius = input.decodeFloatElement(desc, 22);
                    break;
                case 23:
                    gradientColor = input.decodeStringElement(desc, 23);
                    firstMask |= 0x00800000;
                    break;
                case 24:
                    gradientAngle = input.decodeIntElement(desc, 24);
                    firstMask |= 0x01000000;
                    break;
                case 25:
                    shadowColor = input.decodeStringElement(desc, 25);
                    firstMask |= 0x02000000;
                    break;
                case 26:
                    textShadow = input.decodeBooleanElement(desc, 26);
                    firstMask |= 0x04000000;
                    break;
                case 27:
                    fontStyle = input.decodeStringElement(desc, 27);
                    firstMask |= 0x08000000;
                    break;
                case 28:
                    textTransform = input.decodeStringElement(desc, 28);
                    firstMask |= 0x10000000;
                    break;
                case 29:
                    lineHeight = input.decodeFloatElement(desc, 29);
                    firstMask |= 0x20000000;
                    break;
                case 30:
                    presetId = input.decodeStringElement(desc, 30);
                    firstMask |= 0x40000000;
                    break;
                case 31:
                    presetName = input.decodeStringElement(desc, 31);
                    // Index 31 sets the sign bit, so firstMask becomes negative once presetName is
                    // read and must be handled as bits, not as a count.
                    firstMask |= 0x80000000;
                    break;
                case 32:
                    contentScale = input.decodeFloatElement(desc, 32);
                    // Index 32 is the first index in the second mask, at bit 0.
                    secondMask |= 0x00000001;
                    break;
                case 33:
                    // A decoded null still sets the bit, so an explicit null and an absent element
                    // stay distinguishable.
                    paddingHorizontal = (Float) input.decodeNullableSerializableElement(
                            desc, 33, FloatSerializer.INSTANCE, paddingHorizontal);
                    secondMask |= 0x00000002;
                    break;
                case 34:
                    paddingVertical = (Float) input.decodeNullableSerializableElement(
                            desc, 34, FloatSerializer.INSTANCE, paddingVertical);
                    secondMask |= 0x00000004;
                    break;
                case 35:
                    marginHorizontal = input.decodeFloatElement(desc, 35);
                    secondMask |= 0x00000008;
                    break;
                case 36:
                    marginVertical = input.decodeFloatElement(desc, 36);
                    secondMask |= 0x00000010;
                    break;
                default:
                    // An index outside 0..36 is reported through
                    // SerializationErrors.unknownElement, and the method then returns null without
                    // calling endStructure.
                    SerializationErrors.unknownElement(index);
                    return null;
            }
        }
        // Reached only after the -1 end marker, so the structure is closed exactly once on the
        // normal path.
        input.endStructure(desc);
        // After the two masks, the arguments follow element index order from 0 to 36, so a
        // reordered descriptor would also need this call reordered.
        return new WidgetStyleData(firstMask, secondMask, bgColor, textColor, shapeBgColor, borderColor,
                borderWidth, cornerRadius, opacity, backgroundEnabled, backgroundOpacity, shadow,
                padding, fontFamily, fontSize, fontWeight, letterSpacing, textAlignment, clickAction,
                longPressAction, appearance, backgroundImage, backgroundBinding, backgroundBlur,
                backgroundBlurRadius, gradientColor, gradientAngle, shadowColor, textShadow, fontStyle,
                textTransform, lineHeight, presetId, presetName, contentScale, paddingHorizontal,
                paddingVertical, marginHorizontal, marginVertical);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer str = StringSerializer.INSTANCE;
        FloatSerializer flt = FloatSerializer.INSTANCE;
        return new Serializer[]{
                str, str, str, str,
                flt, flt,
                IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                flt,
                str, flt,
                str, flt,
                str, str, str, str,
                IconUtils.nullable(str),
                IconUtils.nullable(str),
                BooleanSerializer.INSTANCE,
                flt,
                str,
                IntSerializer.INSTANCE,
                str,
                BooleanSerializer.INSTANCE,
                str, str,
                flt, str, str,
                flt,
                IconUtils.nullable(flt),
                IconUtils.nullable(flt),
                flt, flt
        };
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }
}
