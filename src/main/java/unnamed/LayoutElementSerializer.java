/*
 * Converts LayoutElement objects to and from an element-indexed encoder and decoder, using one
 * shared descriptor that names 58 elements in a fixed order. The static block registers the names
 * for indices 0 to 57. serialize writes each field at its matching index. deserialize accepts
 * indices in whatever order the decoder reports them, then passes every value and two presence bit
 * masks to the LayoutElement constructor. childSerializers gives the serializer used at each
 * index, and the list serializers at indices 33 and 57 come from LayoutElement.childSerializers in
 * every direction. Adding, removing or moving an element means changing the addElement order, both
 * index switches, the masks and the childSerializers array together.
 */
package unnamed;

import java.util.List;

/**
 * The class has no instance fields, and every call reads the same static descriptor, so the single
 * INSTANCE can serve every caller.
 */
public final class LayoutElementSerializer implements GeneratedSerializer {
    /**
     * This field is declared before the static block, and Java runs static initializers in textual
     * order, so INSTANCE is already non-null when the block hands it to the DescriptorBuilder.
     * Moving this declaration below the block would give the builder null.
     */
    public static final LayoutElementSerializer INSTANCE = new LayoutElementSerializer();
    /**
     * The static block assigns this once. After that, getDescriptor returns it unchanged, and it
     * is the descriptor argument to every begin, element and end call in serialize and
     * deserialize.
     */
    private static final SerialDescriptor2 descriptor;

    static {
        // The 58 passed here equals the number of addElement calls that follow. The position of
        // each call matches the index used for that name in serialize and deserialize. For
        // example, opacity is the eighth call and is index 7 in both, and children is the
        // fifty-eighth call and is index 57.
        DescriptorBuilder builder = new DescriptorBuilder("com.game.studio.launcherwidgets.data.model.LayoutElement", INSTANCE, 58);
        // Every element is added with true, and serialize treats every field the same way: it may
        // leave the field out when the field holds its default.
        builder.addElement("id", true);
        builder.addElement("type", true);
        builder.addElement("name", true);
        builder.addElement("frame", true);
        builder.addElement("rotation", true);
        builder.addElement("rotationBinding", true);
        builder.addElement("pivot", true);
        builder.addElement("opacity", true);
        builder.addElement("visible", true);
        builder.addElement("visibleIf", true);
        builder.addElement("action", true);
        builder.addElement("glow", true);
        builder.addElement("text", true);
        builder.addElement("font", true);
        builder.addElement("color", true);
        builder.addElement("align", true);
        builder.addElement("verticalAlign", true);
        builder.addElement("transform", true);
        builder.addElement("maxLines", true);
        builder.addElement("overflow", true);
        builder.addElement("shadow", true);
        builder.addElement("source", true);
        builder.addElement("sourceBinding", true);
        builder.addElement("scaleType", true);
        builder.addElement("tint", true);
        builder.addElement("fallback", true);
        builder.addElement("blur", true);
        builder.addElement("blurRadius", true);
        builder.addElement("shape", true);
        builder.addElement("fill", true);
        builder.addElement("gradient", true);
        builder.addElement("cornerRadius", true);
        builder.addElement("stroke", true);
        builder.addElement("dash", true);
        builder.addElement("backdropBlur", true);
        builder.addElement("backdropBlurRadius", true);
        // followPresetColor, at index 36, is the only element whose field is a boxed Boolean, so
        // it can be null, true or false.
        builder.addElement("followPresetColor", true);
        builder.addElement("followPresetSlot", true);
        builder.addElement("glyph", true);
        builder.addElement("glyphBinding", true);
        builder.addElement("path", true);
        builder.addElement("viewBox", true);
        builder.addElement("strokeWidth", true);
        builder.addElement("filled", true);
        builder.addElement("style", true);
        builder.addElement("value", true);
        builder.addElement("trackColor", true);
        builder.addElement("fillColor", true);
        builder.addElement("thickness", true);
        builder.addElement("rounded", true);
        builder.addElement("startAngle", true);
        builder.addElement("sweepAngle", true);
        builder.addElement("trackImage", true);
        builder.addElement("fillImage", true);
        builder.addElement("imageFit", true);
        builder.addElement("fillDirection", true);
        builder.addElement("clip", true);
        // children is the last element, index 57, and it uses the highest bit that deserialize
        // sets in mask1, 0x2000000.
        builder.addElement("children", true);
        // The builder is itself a SerialDescriptor2, so the names registered above become the
        // descriptor's contents without a separate build step.
        SerialDescriptor2 descriptor2 = builder;
        descriptor = descriptor2;
    }

    /**
     * Writes only the fields that differ from their defaults, unless shouldEncodeElementDefault
     * returns true, in which case all 58 elements are written in index order. The value must be a
     * LayoutElement, or the cast fails with ClassCastException before anything is written.
     */
    @Override
    public final void serialize(CompositeEncoder encoder, Object value) {
        LayoutElement el = (LayoutElement) value;
        LayoutElement self = el;
        SerialDescriptor2 serialDesc = descriptor;
        // All element writes go to the composite encoder returned here, not to encoder itself, and
        // endStructure closes it once all 58 checks have run.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Only slots 33 and 57 of this array are read here, to get the serializers for the dash
        // and children lists.
        DesignSerializer[] $childSerializers = LayoutElement.childSerializers;
        // shouldEncodeElementDefault is asked with the descriptor alone, not with an index. When
        // it returns false, an id equal to "" is not written, and a later decode never sees index
        // 0.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.id, "")) {
            output.encodeStringElement(serialDesc, 0, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.type, "")) {
            output.encodeStringElement(serialDesc, 1, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.name, "")) {
            output.encodeStringElement(serialDesc, 2, self.name);
        }
        // The frame is compared by equals against a newly created Frame(), so whether it is left
        // out depends on Frame.equals. A frame equal to the no-argument one is skipped, and a new
        // Frame is built on every call.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.frame, new Frame())) {
            output.encodeSerializableElement(serialDesc, 3, FrameSerializer.INSTANCE, self.frame);
        }
        // Float.compare is used rather than !=. It treats -0.0f as different from 0.0f, so a
        // rotation of -0.0f is written. NaN compares greater than 0.0f, so a NaN rotation is also
        // written.
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.rotation, 0.0f) != 0) {
            output.encodeFloatElement(serialDesc, 4, self.rotation);
        }
        // For nullable fields the default is null, so a non-null rotationBinding is written and a
        // null one is skipped. When defaults are requested, null itself goes through the nullable
        // write.
        if (output.shouldEncodeElementDefault(serialDesc) || self.rotationBinding != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.rotationBinding);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.pivot, new Pivot())) {
            output.encodeSerializableElement(serialDesc, 6, PivotSerializer.INSTANCE, self.pivot);
        }
        // The opacity default is 100. A value of 100 is skipped, while 50 or 0 is written as an
        // int at index 7.
        if (output.shouldEncodeElementDefault(serialDesc) || self.opacity != 100) {
            output.encodeIntElement(7, self.opacity, serialDesc);
        }
        // visible defaults to true, so it is written only when false, or when defaults are
        // requested. rounded at index 49 follows the same inverted rule.
        if (output.shouldEncodeElementDefault(serialDesc) || !self.visible) {
            output.encodeBooleanElement(serialDesc, 8, self.visible);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.visibleIf != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, VisibleIfSerializer.INSTANCE, self.visibleIf);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.action != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.action);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.glow != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, GlowSerializer.INSTANCE, self.glow);
        }
        // text is skipped only when it equals "", so a single space is still written at index 12.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.text, "")) {
            output.encodeStringElement(serialDesc, 12, self.text);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.font, new Font())) {
            output.encodeSerializableElement(serialDesc, 13, LayoutFontSerializer.INSTANCE, self.font);
        }
        // String fields are compared against a literal default. color is left out only when it is
        // exactly "#FFFFFF", so a different spelling such as "#ffffff" is still written at index
        // 14.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.color, "#FFFFFF")) {
            output.encodeStringElement(serialDesc, 14, self.color);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.align, "center")) {
            output.encodeStringElement(serialDesc, 15, self.align);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.verticalAlign, "middle")) {
            output.encodeStringElement(serialDesc, 16, self.verticalAlign);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.transform, "none")) {
            output.encodeStringElement(serialDesc, 17, self.transform);
        }
        // maxLines defaults to 1, so 1 is skipped, and 0 or 3 is written at index 18.
        if (output.shouldEncodeElementDefault(serialDesc) || self.maxLines != 1) {
            output.encodeIntElement(18, self.maxLines, serialDesc);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.overflow, "shrink")) {
            output.encodeStringElement(serialDesc, 19, self.overflow);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.shadow != null) {
            output.encodeNullableSerializableElement(serialDesc, 20, LayoutShadowSerializer.INSTANCE, self.shadow);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.source, "")) {
            output.encodeStringElement(serialDesc, 21, self.source);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.sourceBinding != null) {
            output.encodeNullableSerializableElement(serialDesc, 22, StringSerializer.INSTANCE, self.sourceBinding);
        }
        // scaleType is skipped only when it equals "fit"; any other value, including "", is
        // written at index 23.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.scaleType, "fit")) {
            output.encodeStringElement(serialDesc, 23, self.scaleType);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.tint != null) {
            output.encodeNullableSerializableElement(serialDesc, 24, StringSerializer.INSTANCE, self.tint);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.fallback != null) {
            output.encodeNullableSerializableElement(serialDesc, 25, StringSerializer.INSTANCE, self.fallback);
        }
        // blur defaults to false, so only true is written. backdropBlur, filled and clip follow
        // the same rule.
        if (output.shouldEncodeElementDefault(serialDesc) || self.blur) {
            output.encodeBooleanElement(serialDesc, 26, self.blur);
        }
        // blurRadius is skipped only at exactly 24.0f. For example, 24.5f is written at index 27.
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.blurRadius, 24.0f) != 0) {
            output.encodeFloatElement(serialDesc, 27, self.blurRadius);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.shape, "roundRect")) {
            output.encodeStringElement(serialDesc, 28, self.shape);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.fill, "#00000000")) {
            output.encodeStringElement(serialDesc, 29, self.fill);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.gradient != null) {
            output.encodeNullableSerializableElement(serialDesc, 30, GradientSerializer.INSTANCE, self.gradient);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.cornerRadius, 0.0f) != 0) {
            output.encodeFloatElement(serialDesc, 31, self.cornerRadius);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.stroke != null) {
            output.encodeNullableSerializableElement(serialDesc, 32, StrokeSerializer.INSTANCE, self.stroke);
        }
        // dash is compared by equals with EmptyItems.INSTANCE. It is written with the serializer
        // held in slot 33 of LayoutElement.childSerializers, which is the same serializer
        // deserialize reads it with.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.dash, EmptyItems.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 33, (Serializer) $childSerializers[33].getValue(), self.dash);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.backdropBlur) {
            output.encodeBooleanElement(serialDesc, 34, self.backdropBlur);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.backdropBlurRadius, 16.0f) != 0) {
            output.encodeFloatElement(serialDesc, 35, self.backdropBlurRadius);
        }
        // followPresetColor has three states, and only null counts as its default, so both true
        // and false are written at index 36.
        if (output.shouldEncodeElementDefault(serialDesc) || self.followPresetColor != null) {
            output.encodeNullableSerializableElement(serialDesc, 36, BooleanSerializer.INSTANCE, self.followPresetColor);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.followPresetSlot != null) {
            output.encodeNullableSerializableElement(serialDesc, 37, StringSerializer.INSTANCE, self.followPresetSlot);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.glyph, "")) {
            output.encodeStringElement(serialDesc, 38, self.glyph);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.glyphBinding != null) {
            output.encodeNullableSerializableElement(serialDesc, 39, StringSerializer.INSTANCE, self.glyphBinding);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.path != null) {
            output.encodeNullableSerializableElement(serialDesc, 40, StringSerializer.INSTANCE, self.path);
        }
        // viewBox defaults to 24.0f and strokeWidth to 2.0f. Each is skipped only when
        // Float.compare finds it equal to its default.
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.viewBox, 24.0f) != 0) {
            output.encodeFloatElement(serialDesc, 41, self.viewBox);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.strokeWidth, 2.0f) != 0) {
            output.encodeFloatElement(serialDesc, 42, self.strokeWidth);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.filled) {
            output.encodeBooleanElement(serialDesc, 43, self.filled);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.style, "bar")) {
            output.encodeStringElement(serialDesc, 44, self.style);
        }
        // value is a string whose default is "0", so "0.0" differs and is written at index 45.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.value, "0")) {
            output.encodeStringElement(serialDesc, 45, self.value);
        }
        // Both colour defaults are compared as whole strings: trackColor is skipped only at
        // "#33FFFFFF", and fillColor only at "#FFFFFFFF".
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.trackColor, "#33FFFFFF")) {
            output.encodeStringElement(serialDesc, 46, self.trackColor);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.fillColor, "#FFFFFFFF")) {
            output.encodeStringElement(serialDesc, 47, self.fillColor);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.thickness, 6.0f) != 0) {
            output.encodeFloatElement(serialDesc, 48, self.thickness);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !self.rounded) {
            output.encodeBooleanElement(serialDesc, 49, self.rounded);
        }
        // startAngle defaults to -90.0f and sweepAngle to 360.0f. For example, a startAngle of
        // 0.0f is written at index 50, while -90.0f is skipped.
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.startAngle, -90.0f) != 0) {
            output.encodeFloatElement(serialDesc, 50, self.startAngle);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(self.sweepAngle, 360.0f) != 0) {
            output.encodeFloatElement(serialDesc, 51, self.sweepAngle);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.trackImage != null) {
            output.encodeNullableSerializableElement(serialDesc, 52, StringSerializer.INSTANCE, self.trackImage);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.fillImage != null) {
            output.encodeNullableSerializableElement(serialDesc, 53, StringSerializer.INSTANCE, self.fillImage);
        }
        // imageFit is skipped only at "stretch", and fillDirection only at "auto".
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.imageFit, "stretch")) {
            output.encodeStringElement(serialDesc, 54, self.imageFit);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.fillDirection, "auto")) {
            output.encodeStringElement(serialDesc, 55, self.fillDirection);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.clip) {
            output.encodeBooleanElement(serialDesc, 56, self.clip);
        }
        // children uses slot 57 of LayoutElement.childSerializers and is skipped when it equals
        // EmptyItems.INSTANCE.
        if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.equals(self.children, EmptyItems.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 57, (Serializer) $childSerializers[57].getValue(), self.children);
        }
        // The structure is closed only after all 58 checks, so every element written above sits
        // inside this one structure.
        output.endStructure(serialDesc);
    }

    /**
     * Keeps each decoded element in a local and records which indices arrived in two masks. The
     * LayoutElement is built only after the decoder signals the end with -1.
     */
    @Override
    public final Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 serialDesc = descriptor;
        // All reads go through this composite decoder, which reports element indices one by one
        // until it returns -1.
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        DesignSerializer[] $childSerializers = LayoutElement.childSerializers;
        // Locals start at null, 0, 0.0f or false, not at the defaults serialize compares against.
        // For example, opacity starts at 0 here even though serialize treats 100 as its default.
        // An element that never arrives keeps this placeholder, and its mask bit stays clear.
        String id = null;
        String type = null;
        String name = null;
        Frame frame = null;
        float rotation = 0.0f;
        String rotationBinding = null;
        Pivot pivot = null;
        int opacity = 0;
        boolean visible = false;
        VisibleIf visibleIf = null;
        String action = null;
        Glow glow = null;
        String text = null;
        Font font = null;
        String color = null;
        String align = null;
        String verticalAlign = null;
        String transform = null;
        int maxLines = 0;
        String overflow = null;
        Shadow shadow = null;
        String source = null;
        String sourceBinding = null;
        String scaleType = null;
        String tint = null;
        String fallback = null;
        boolean blur = false;
        float blurRadius = 0.0f;
        String shape = null;
        String fill = null;
        Gradient gradient = null;
        float cornerRadius = 0.0f;
        Stroke stroke = null;
        // dash and children are raw Lists here, filled by the list serializers from slots 33 and
        // 57.
        List dash = null;
        boolean backdropBlur = false;
        float backdropBlurRadius = 0.0f;
        Boolean followPresetColor = null;
        String followPresetSlot = null;
        String glyph = null;
        String glyphBinding = null;
        String path = null;
        float viewBox = 0.0f;
        float strokeWidth = 0.0f;
        boolean filled = false;
        String style = null;
        String value = null;
        String trackColor = null;
        String fillColor = null;
        float thickness = 0.0f;
        boolean rounded = false;
        float startAngle = 0.0f;
        float sweepAngle = 0.0f;
        String trackImage = null;
        String fillImage = null;
        String imageFit = null;
        String fillDirection = null;
        boolean clip = false;
        List children = null;
        // one bit per decoded element: mask0 covers indices 0-31, mask1 covers 32-57
        int mask0 = 0;
        // mask1 uses only bits 0 to 25. An index i of 32 or more sets bit i-32, so index 45
        // (value) sets bit 13, which is 0x2000.
        int mask1 = 0;
        boolean running = true;
        // The loop accepts elements in any order and accepts the same index more than once. A
        // later primitive or string value replaces the earlier one.
        while (running) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                // The loop ends by clearing running, because a break at this point only leaves the
                // switch, not the while loop.
                case -1:
                    running = false;
                    break;
                case 0:
                    id = input.decodeStringElement(serialDesc, 0);
                    mask0 |= 0x1;
                    break;
                case 1:
                    type = input.decodeStringElement(serialDesc, 1);
                    mask0 |= 0x2;
                    break;
                case 2:
                    name = input.decodeStringElement(serialDesc, 2);
                    mask0 |= 0x4;
                    break;
                case 3:
                    // For serializable elements, the value decoded so far is passed as the last
                    // argument. That value is null the first time, and it is the earlier result if
                    // index 3 repeats.
                    frame = (Frame) input.decodeSerializableElement(serialDesc, 3, FrameSerializer.INSTANCE, frame);
                    mask0 |= 0x8;
                    break;
                case 4:
                    rotation = input.decodeFloatElement(serialDesc, 4);
                    mask0 |= 0x10;
                    break;
                case 5:
                    rotationBinding = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, rotationBinding);
                    mask0 |= 0x20;
                    break;
                case 6:
                    pivot = (Pivot) input.decodeSerializableElement(serialDesc, 6, PivotSerializer.INSTANCE, pivot);
                    mask0 |= 0x40;
                    break;
                case 7:
                    opacity = input.decodeIntElement(serialDesc, 7);
                    mask0 |= 0x80;
                    break;
                case 8:
                    visible = input.decodeBooleanElement(serialDesc, 8);
                    mask0 |= 0x100;
                    break;
                case 9:
                    visibleIf = (VisibleIf) input.decodeNullableSerializableElement(serialDesc, 9, VisibleIfSerializer.INSTANCE, visibleIf);
                    mask0 |= 0x200;
                    break;
                case 10:
                    action = (String) input.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, action);
                    mask0 |= 0x400;
                    break;
                case 11:
                    glow = (Glow) input.decodeNullableSerializableElement(serialDesc, 11, GlowSerializer.INSTANCE, glow);
                    mask0 |= 0x800;
                    break;
                case 12:
                    text = input.decodeStringElement(serialDesc, 12);
                    mask0 |= 0x1000;
                    break;
                case 13:
                    font = (Font) input.decodeSerializableElement(serialDesc, 13, LayoutFontSerializer.INSTANCE, font);
                    mask0 |= 0x2000;
                    break;
                case 14:
                    color = input.decodeStringElement(serialDesc, 14);
                    mask0 |= 0x4000;
                    break;
                case 15:
                    align = input.decodeStringElement(serialDesc, 15);
                    mask0 |= 0x8000;
                    break;
                case 16:
                    verticalAlign = input.decodeStringElement(serialDesc, 16);
                    mask0 |= 0x10000;
                    break;
                case 17:
                    transform = input.decodeStringElement(serialDesc, 17);
                    mask0 |= 0x20000;
                    break;
                case 18:
                    maxLines = input.decodeIntElement(serialDesc, 18);
                    mask0 |= 0x40000;
                    break;
                case 19:
                    overflow = input.decodeStringElement(serialDesc, 19);
                    mask0 |= 0x80000;
                    break;
                case 20:
                    shadow = (Shadow) input.decodeNullableSerializableElement(serialDesc, 20, LayoutShadowSerializer.INSTANCE, shadow);
                    mask0 |= 0x100000;
                    break;
                case 21:
                    source = input.decodeStringElement(serialDesc, 21);
                    mask0 |= 0x200000;
                    break;
                case 22:
                    sourceBinding = (String) input.decodeNullableSerializableElement(serialDesc, 22, StringSerializer.INSTANCE, sourceBinding);
                    mask0 |= 0x400000;
                    break;
                case 23:
                    scaleType = input.decodeStringElement(serialDesc, 23);
                    mask0 |= 0x800000;
                    break;
                case 24:
                    tint = (String) input.decodeNullableSerializableElement(serialDesc, 24, StringSerializer.INSTANCE, tint);
                    mask0 |= 0x1000000;
                    break;
                case 25:
                    fallback = (String) input.decodeNullableSerializableElement(serialDesc, 25, StringSerializer.INSTANCE, fallback);
                    mask0 |= 0x2000000;
                    break;
                case 26:
                    blur = input.decodeBooleanElement(serialDesc, 26);
                    mask0 |= 0x4000000;
                    break;
                case 27:
                    blurRadius = input.decodeFloatElement(serialDesc, 27);
                    mask0 |= 0x8000000;
                    break;
                case 28:
                    shape = input.decodeStringElement(serialDesc, 28);
                    mask0 |= 0x10000000;
                    break;
                case 29:
                    fill = input.decodeStringElement(serialDesc, 29);
                    mask0 |= 0x20000000;
                    break;
                case 30:
                    gradient = (Gradient) input.decodeNullableSerializableElement(serialDesc, 30, GradientSerializer.INSTANCE, gradient);
                    mask0 |= 0x40000000;
                    break;
                case 31:
                    cornerRadius = input.decodeFloatElement(serialDesc, 31);
                    // Index 31 sets the sign bit, so mask0 is negative whenever cornerRadius
                    // arrived. With all of indices 0 to 31 present, mask0 is -1 (0xFFFFFFFF).
                    mask0 |= 0x80000000;
                    break;
                case 32:
                    stroke = (Stroke) input.decodeNullableSerializableElement(serialDesc, 32, StrokeSerializer.INSTANCE, stroke);
                    // From index 32 on, bits go into mask1, starting again at 0x1 for stroke.
                    mask1 |= 0x1;
                    break;
                case 33:
                    // This uses the same slot-33 serializer that serialize writes dash with, so
                    // both directions agree on the list format.
                    dash = (List) input.decodeSerializableElement(serialDesc, 33, (Serializer) $childSerializers[33].getValue(), dash);
                    mask1 |= 0x2;
                    break;
                case 34:
                    backdropBlur = input.decodeBooleanElement(serialDesc, 34);
                    mask1 |= 0x4;
                    break;
                case 35:
                    backdropBlurRadius = input.decodeFloatElement(serialDesc, 35);
                    mask1 |= 0x8;
                    break;
                case 36:
                    // followPresetColor is read as a boxed Boolean, so a null from the input stays
                    // null rather than becoming false.
                    followPresetColor = (Boolean) input.decodeNullableSerializableElement(serialDesc, 36, BooleanSerializer.INSTANCE, followPresetColor);
                    mask1 |= 0x10;
                    break;
                case 37:
                    followPresetSlot = (String) input.decodeNullableSerializableElement(serialDesc, 37, StringSerializer.INSTANCE, followPresetSlot);
                    mask1 |= 0x20;
                    break;
                case 38:
                    glyph = input.decodeStringElement(serialDesc, 38);
                    mask1 |= 0x40;
                    break;
                case 39:
                    glyphBinding = (String) input.decodeNullableSerializableElement(serialDesc, 39, StringSerializer.INSTANCE, glyphBinding);
                    mask1 |= 0x80;
                    break;
                case 40:
                    path = (String) input.decodeNullableSerializableElement(serialDesc, 40, StringSerializer.INSTANCE, path);
                    mask1 |= 0x100;
                    break;
                case 41:
                    viewBox = input.decodeFloatElement(serialDesc, 41);
                    mask1 |= 0x200;
                    break;
                case 42:
                    strokeWidth = input.decodeFloatElement(serialDesc, 42);
                    mask1 |= 0x400;
                    break;
                case 43:
                    filled = input.decodeBooleanElement(serialDesc, 43);
                    mask1 |= 0x800;
                    break;
                case 44:
                    style = input.decodeStringElement(serialDesc, 44);
                    mask1 |= 0x1000;
                    break;
                case 45:
                    value = input.decodeStringElement(serialDesc, 45);
                    mask1 |= 0x2000;
                    break;
                case 46:
                    trackColor = input.decodeStringElement(serialDesc, 46);
                    mask1 |= 0x4000;
                    break;
                case 47:
                    fillColor = input.decodeStringElement(serialDesc, 47);
                    mask1 |= 0x8000;
                    break;
                case 48:
                    thickness = input.decodeFloatElement(serialDesc, 48);
                    mask1 |= 0x10000;
                    break;
                case 49:
                    rounded = input.decodeBooleanElement(serialDesc, 49);
                    mask1 |= 0x20000;
                    break;
                case 50:
                    startAngle = input.decodeFloatElement(serialDesc, 50);
                    mask1 |= 0x40000;
                    break;
                case 51:
                    sweepAngle = input.decodeFloatElement(serialDesc, 51);
                    mask1 |= 0x80000;
                    break;
                case 52:
                    trackImage = (String) input.decodeNullableSerializableElement(serialDesc, 52, StringSerializer.INSTANCE, trackImage);
                    mask1 |= 0x100000;
                    break;
                case 53:
                    fillImage = (String) input.decodeNullableSerializableElement(serialDesc, 53, StringSerializer.INSTANCE, fillImage);
                    mask1 |= 0x200000;
                    break;
                case 54:
                    imageFit = input.decodeStringElement(serialDesc, 54);
                    mask1 |= 0x400000;
                    break;
                case 55:
                    fillDirection = input.decodeStringElement(serialDesc, 55);
                    mask1 |= 0x800000;
                    break;
                case 56:
                    clip = input.decodeBooleanElement(serialDesc, 56);
                    mask1 |= 0x1000000;
                    break;
                case 57:
                    // children is read with the same slot-57 serializer that serialize writes it
                    // with.
                    children = (List) input.decodeSerializableElement(serialDesc, 57, (Serializer) $childSerializers[57].getValue(), children);
                    mask1 |= 0x2000000;
                    break;
                // Any index other than -1 or 0 to 57 goes to throwUnknownIndex. The return only
                // runs if that call returns without throwing, and then endStructure is never
                // reached.
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        // endStructure runs only on the -1 path, before the object is built.
        input.endStructure(serialDesc);
        // The two masks come first, followed by the 58 values in index order. This order must
        // match the constructor's parameters exactly, because many neighbouring values share a
        // type, so a swapped pair of Strings or floats would still compile.
        return new LayoutElement(mask0, mask1, id, type, name, frame, rotation, rotationBinding, pivot, opacity, visible,
                visibleIf, action, glow, text, font, color, align, verticalAlign, transform, maxLines, overflow, shadow,
                source, sourceBinding, scaleType, tint, fallback, blur, blurRadius, shape, fill, gradient, cornerRadius,
                stroke, dash, backdropBlur, backdropBlurRadius, followPresetColor, followPresetSlot, glyph, glyphBinding,
                path, viewBox, strokeWidth, filled, style, value, trackColor, fillColor, thickness, rounded, startAngle,
                sweepAngle, trackImage, fillImage, imageFit, fillDirection, clip, children);
    }

    /**
     * Builds a new array on every call, with one serializer per index. Plain elements use the bare
     * serializer: float fields such as rotation, blurRadius and cornerRadius at 4, 27 and 31 get
     * FloatSerializer, and int fields at 7 and 18 get IntSerializer.
     */
    @Override
    public final Serializer[] childSerializers() {
        // Slot i must hold the serializer for element i. Nullable elements, the ones written with
        // encodeNullableSerializableElement, go through IconUtils.nullable; the others are
        // stored as they are.
        DesignSerializer[] $childSerializers = LayoutElement.childSerializers;
        // The array is created as Serializer[58] even though it is held as Object[], so the final
        // cast to Serializer[] succeeds. Its length must stay equal to the 58 elements registered
        // in the static block.
        Object[] objArr = new Serializer[58];
        // Slots 0 to 2 hold the string serializer for id, type and name, which serialize writes
        // with encodeStringElement and which are never wrapped.
        objArr[0] = StringSerializer.INSTANCE;
        objArr[1] = StringSerializer.INSTANCE;
        objArr[2] = StringSerializer.INSTANCE;
        objArr[3] = FrameSerializer.INSTANCE;
        objArr[4] = FloatSerializer.INSTANCE;
        // Slot 5 is wrapped because rotationBinding is written as a nullable element, while slot 4
        // holds the plain FloatSerializer for rotation.
        objArr[5] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[6] = PivotSerializer.INSTANCE;
        objArr[7] = IntSerializer.INSTANCE;
        objArr[8] = BooleanSerializer.INSTANCE;
        objArr[9] = IconUtils.nullable(VisibleIfSerializer.INSTANCE);
        objArr[10] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[11] = IconUtils.nullable(GlowSerializer.INSTANCE);
        objArr[12] = StringSerializer.INSTANCE;
        objArr[13] = LayoutFontSerializer.INSTANCE;
        objArr[14] = StringSerializer.INSTANCE;
        objArr[15] = StringSerializer.INSTANCE;
        objArr[16] = StringSerializer.INSTANCE;
        objArr[17] = StringSerializer.INSTANCE;
        objArr[18] = IntSerializer.INSTANCE;
        objArr[19] = StringSerializer.INSTANCE;
        objArr[20] = IconUtils.nullable(LayoutShadowSerializer.INSTANCE);
        objArr[21] = StringSerializer.INSTANCE;
        objArr[22] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[23] = StringSerializer.INSTANCE;
        objArr[24] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[25] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[26] = BooleanSerializer.INSTANCE;
        objArr[27] = FloatSerializer.INSTANCE;
        objArr[28] = StringSerializer.INSTANCE;
        objArr[29] = StringSerializer.INSTANCE;
        objArr[30] = IconUtils.nullable(GradientSerializer.INSTANCE);
        objArr[31] = FloatSerializer.INSTANCE;
        objArr[32] = IconUtils.nullable(StrokeSerializer.INSTANCE);
        // Slot 33 holds the dash list serializer taken from LayoutElement.childSerializers,
        // matching what serialize and deserialize use at that index.
        objArr[33] = $childSerializers[33].getValue();
        objArr[34] = BooleanSerializer.INSTANCE;
        objArr[35] = FloatSerializer.INSTANCE;
        // This is the only boolean slot wrapped with nullable; slots 8, 26, 34, 43, 49 and 56 hold
        // the plain BooleanSerializer.
        objArr[36] = IconUtils.nullable(BooleanSerializer.INSTANCE);
        objArr[37] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[38] = StringSerializer.INSTANCE;
        objArr[39] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[40] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[41] = FloatSerializer.INSTANCE;
        objArr[42] = FloatSerializer.INSTANCE;
        objArr[43] = BooleanSerializer.INSTANCE;
        objArr[44] = StringSerializer.INSTANCE;
        objArr[45] = StringSerializer.INSTANCE;
        objArr[46] = StringSerializer.INSTANCE;
        objArr[47] = StringSerializer.INSTANCE;
        objArr[48] = FloatSerializer.INSTANCE;
        objArr[49] = BooleanSerializer.INSTANCE;
        objArr[50] = FloatSerializer.INSTANCE;
        objArr[51] = FloatSerializer.INSTANCE;
        objArr[52] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[53] = IconUtils.nullable(StringSerializer.INSTANCE);
        objArr[54] = StringSerializer.INSTANCE;
        objArr[55] = StringSerializer.INSTANCE;
        objArr[56] = BooleanSerializer.INSTANCE;
        // Slot 57 gets the children list serializer the same way slot 33 gets dash.
        objArr[57] = $childSerializers[57].getValue();
        return (Serializer[]) objArr;
    }

    /**
     * Returns the static descriptor built once in the static block, the same instance serialize
     * and deserialize pass to every call.
     */
    @Override
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }
}
