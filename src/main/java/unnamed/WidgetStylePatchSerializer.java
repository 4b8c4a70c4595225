/*
 * Converts WidgetStylePatch objects to and from an encoder and decoder structure format. One
 * descriptor, built once in the static block, lists 28 elements in a fixed order, and serialize,
 * deserialize and childSerializers all use that same index order, from 0 for backgroundEnabled to
 * 27 for textShadow. serialize writes an element only when it is non-null or the encoder asks for
 * defaults. deserialize reads elements in whatever order the decoder reports them and records
 * which ones it saw in a bit mask given to the WidgetStylePatch constructor. Adding or reordering
 * a field means changing the descriptor, both element switches, the mask bits and the child
 * serializer array together.
 */
package unnamed;

/** Serializer for {@link WidgetStylePatch}; every element is optional and nullable. */
public final class WidgetStylePatchSerializer implements GeneratedSerializer {
	/**
	 * Shared instance, created in the static block before the descriptor because the descriptor
	 * constructor is given it.
	 */
	public static final WidgetStylePatchSerializer INSTANCE;
	/**
	 * Built once and shared by every serialize and deserialize call and by getDescriptor.
	 */
	private static final SerialDescriptor2 descriptor;

	static {
		WidgetStylePatchSerializer instance = new WidgetStylePatchSerializer();
		INSTANCE = instance;
		// The 28 passed here equals the number of addElement calls below; the name is the model's
		// fully qualified class name.
		PluginSerialDescriptor pluginDescriptor = new PluginSerialDescriptor("com.game.studio.launcherwidgets.data.model.WidgetStylePatch", instance, 28);
		// The order of these calls fixes each element's index as used by serialize and
		// deserialize, so backgroundOpacity is 2 and textShadow is 27; inserting a call in the
		// middle shifts every later index.
		pluginDescriptor.addElement("backgroundEnabled", true);
		pluginDescriptor.addElement("backgroundColor", true);
		pluginDescriptor.addElement("backgroundOpacity", true);
		pluginDescriptor.addElement("gradientColor", true);
		pluginDescriptor.addElement("gradientAngle", true);
		pluginDescriptor.addElement("borderColor", true);
		pluginDescriptor.addElement("borderWidth", true);
		pluginDescriptor.addElement("cornerRadius", true);
		pluginDescriptor.addElement("padding", true);
		pluginDescriptor.addElement("paddingHorizontal", true);
		pluginDescriptor.addElement("paddingVertical", true);
		pluginDescriptor.addElement("marginHorizontal", true);
		pluginDescriptor.addElement("marginVertical", true);
		pluginDescriptor.addElement("contentScale", true);
		pluginDescriptor.addElement("opacity", true);
		pluginDescriptor.addElement("textColor", true);
		pluginDescriptor.addElement("shapeBackgroundColor", true);
		pluginDescriptor.addElement("fontFamily", true);
		pluginDescriptor.addElement("fontSize", true);
		pluginDescriptor.addElement("fontWeight", true);
		pluginDescriptor.addElement("fontStyle", true);
		pluginDescriptor.addElement("textTransform", true);
		pluginDescriptor.addElement("textAlignment", true);
		pluginDescriptor.addElement("lineHeight", true);
		pluginDescriptor.addElement("letterSpacing", true);
		pluginDescriptor.addElement("shadow", true);
		pluginDescriptor.addElement("shadowColor", true);
		pluginDescriptor.addElement("textShadow", true);
		// The static field is assigned only after all 28 elements are added.
		descriptor = pluginDescriptor;
	}

	@Override
	public final void serialize(CompositeEncoder encoder, Object value) {
		// All 28 fields are read into locals first, so the patch is not touched again while
		// encoding.
		WidgetStylePatch patch = (WidgetStylePatch) value;
		Boolean textShadow = patch.textShadow;
		String shadowColor = patch.shadowColor;
		Boolean shadow = patch.shadow;
		Float letterSpacing = patch.letterSpacing;
		Float lineHeight = patch.lineHeight;
		String textAlignment = patch.textAlignment;
		String textTransform = patch.textTransform;
		String fontStyle = patch.fontStyle;
		String fontWeight = patch.fontWeight;
		Float fontSize = patch.fontSize;
		String fontFamily = patch.fontFamily;
		String shapeBackgroundColor = patch.shapeBackgroundColor;
		String textColor = patch.textColor;
		Integer opacity = patch.opacity;
		Float contentScale = patch.contentScale;
		Float marginVertical = patch.marginVertical;
		Float marginHorizontal = patch.marginHorizontal;
		Float paddingVertical = patch.paddingVertical;
		Float paddingHorizontal = patch.paddingHorizontal;
		Float padding = patch.padding;
		Float cornerRadius = patch.cornerRadius;
		Float borderWidth = patch.borderWidth;
		String borderColor = patch.borderColor;
		Integer gradientAngle = patch.gradientAngle;
		String gradientColor = patch.gradientColor;
		Integer backgroundOpacity = patch.backgroundOpacity;
		String backgroundColor = patch.backgroundColor;
		Boolean backgroundEnabled = patch.backgroundEnabled;
		SerialDescriptor2 descriptor = WidgetStylePatchSerializer.descriptor;
		// Every element is written to the returned composite encoder, between beginStructure and
		// endStructure, not to encoder itself.
		CompositeEncoder composite = encoder.beginStructure(descriptor);
		// Each of the 28 blocks follows this pattern: a null field is skipped unless
		// shouldEncodeElementDefault asks for defaults, so with defaults off a patch holding only
		// backgroundColor yields just element 1. The serializer must match the field type, whether
		// Boolean, String, Int or Float.
		if (composite.shouldEncodeElementDefault(descriptor) || backgroundEnabled != null) {
			composite.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, backgroundEnabled);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || backgroundColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, backgroundColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || backgroundOpacity != null) {
			composite.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, backgroundOpacity);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || gradientColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, gradientColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || gradientAngle != null) {
			composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, gradientAngle);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || borderColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, borderColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || borderWidth != null) {
			composite.encodeNullableSerializableElement(descriptor, 6, FloatSerializer.INSTANCE, borderWidth);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || cornerRadius != null) {
			composite.encodeNullableSerializableElement(descriptor, 7, FloatSerializer.INSTANCE, cornerRadius);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || padding != null) {
			composite.encodeNullableSerializableElement(descriptor, 8, FloatSerializer.INSTANCE, padding);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || paddingHorizontal != null) {
			composite.encodeNullableSerializableElement(descriptor, 9, FloatSerializer.INSTANCE, paddingHorizontal);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || paddingVertical != null) {
			composite.encodeNullableSerializableElement(descriptor, 10, FloatSerializer.INSTANCE, paddingVertical);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || marginHorizontal != null) {
			composite.encodeNullableSerializableElement(descriptor, 11, FloatSerializer.INSTANCE, marginHorizontal);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || marginVertical != null) {
			composite.encodeNullableSerializableElement(descriptor, 12, FloatSerializer.INSTANCE, marginVertical);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || contentScale != null) {
			composite.encodeNullableSerializableElement(descriptor, 13, FloatSerializer.INSTANCE, contentScale);
		}
		// Index 14 is the overall opacity and is separate from backgroundOpacity at index 2,
		// though both use the Int serializer.
		if (composite.shouldEncodeElementDefault(descriptor) || opacity != null) {
			composite.encodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, opacity);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || textColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, textColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || shapeBackgroundColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, shapeBackgroundColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || fontFamily != null) {
			composite.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, fontFamily);
		}
		// fontSize is a Float while fontWeight and fontStyle that follow are Strings, so the
		// serializers change from block to block.
		if (composite.shouldEncodeElementDefault(descriptor) || fontSize != null) {
			composite.encodeNullableSerializableElement(descriptor, 18, FloatSerializer.INSTANCE, fontSize);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || fontWeight != null) {
			composite.encodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, fontWeight);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || fontStyle != null) {
			composite.encodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, fontStyle);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || textTransform != null) {
			composite.encodeNullableSerializableElement(descriptor, 21, StringSerializer.INSTANCE, textTransform);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || textAlignment != null) {
			composite.encodeNullableSerializableElement(descriptor, 22, StringSerializer.INSTANCE, textAlignment);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || lineHeight != null) {
			composite.encodeNullableSerializableElement(descriptor, 23, FloatSerializer.INSTANCE, lineHeight);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || letterSpacing != null) {
			composite.encodeNullableSerializableElement(descriptor, 24, FloatSerializer.INSTANCE, letterSpacing);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || shadow != null) {
			// Indexes 25 to 27 are the shadow flag, the shadow color string and the text shadow
			// flag, in that order.
			composite.encodeNullableSerializableElement(descriptor, 25, BooleanSerializer.INSTANCE, shadow);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || shadowColor != null) {
			composite.encodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, shadowColor);
		}
		if (composite.shouldEncodeElementDefault(descriptor) || textShadow != null) {
			composite.encodeNullableSerializableElement(descriptor, 27, BooleanSerializer.INSTANCE, textShadow);
		}
		// Closes the structure after the last element, matching the beginStructure above.
		composite.endStructure(descriptor);
	}

	@Override
	public final Object deserialize(Decoder2 decoder) {
		SerialDescriptor2 descriptor = WidgetStylePatchSerializer.descriptor;
		// Elements are decoded from this composite decoder until it reports -1.
		CompositeDecoder composite = decoder.beginStructure(descriptor);
		// Each field starts as null, so an element missing from the input stays null in the
		// result.
		Boolean backgroundEnabled = null;
		String backgroundColor = null;
		Integer backgroundOpacity = null;
		String gradientColor = null;
		Integer gradientAngle = null;
		String borderColor = null;
		Float borderWidth = null;
		Float cornerRadius = null;
		Float padding = null;
		Float paddingHorizontal = null;
		Float paddingVertical = null;
		Float marginHorizontal = null;
		Float marginVertical = null;
		Float contentScale = null;
		Integer opacity = null;
		String textColor = null;
		String shapeBackgroundColor = null;
		String fontFamily = null;
		Float fontSize = null;
		String fontWeight = null;
		String fontStyle = null;
		String textTransform = null;
		String textAlignment = null;
		Float lineHeight = null;
		Float letterSpacing = null;
		Boolean shadow = null;
		String shadowColor = null;
		Boolean textShadow = null;
		// Bit i is set when element i was read; reading only indexes 0 and 3 gives 1 | 8 = 9. The
		// highest bit used, 1 << 27, still fits in an int.
		int seenMask = 0;
		boolean reading = true;

		while (reading) {
			// The decoder picks the order, and -1 ends the loop.
			int index = composite.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					// The current local is passed in as the previous value; if an index comes
					// twice, the later read replaces the local and the bit is simply set again.
					backgroundEnabled = (Boolean) composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, backgroundEnabled);
					// Each case sets 1 shifted left by its own index, so case 14 sets 16384.
					seenMask |= 1;
					break;
				case 1:
					backgroundColor = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, backgroundColor);
					seenMask |= 2;
					break;
				case 2:
					backgroundOpacity = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, backgroundOpacity);
					seenMask |= 4;
					break;
				case 3:
					gradientColor = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, gradientColor);
					seenMask |= 8;
					break;
				case 4:
					gradientAngle = (Integer) composite.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, gradientAngle);
					seenMask |= 16;
					break;
				case 5:
					borderColor = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, borderColor);
					seenMask |= 32;
					break;
				case 6:
					borderWidth = (Float) composite.decodeNullableSerializableElement(descriptor, 6, FloatSerializer.INSTANCE, borderWidth);
					seenMask |= 64;
					break;
				case 7:
					cornerRadius = (Float) composite.decodeNullableSerializableElement(descriptor, 7, FloatSerializer.INSTANCE, cornerRadius);
					seenMask |= 128;
					break;
				case 8:
					padding = (Float) composite.decodeNullableSerializableElement(descriptor, 8, FloatSerializer.INSTANCE, padding);
					seenMask |= 256;
					break;
				case 9:
					paddingHorizontal = (Float) composite.decodeNullableSerializableElement(descriptor, 9, FloatSerializer.INSTANCE, paddingHorizontal);
					seenMask |= 512;
					break;
				case 10:
					paddingVertical = (Float) composite.decodeNullableSerializableElement(descriptor, 10, FloatSerializer.INSTANCE, paddingVertical);
					seenMask |= 1024;
					break;
				case 11:
					marginHorizontal = (Float) composite.decodeNullableSerializableElement(descriptor, 11, FloatSerializer.INSTANCE, marginHorizontal);
					seenMask |= 2048;
					break;
				case 12:
					marginVertical = (Float) composite.decodeNullableSerializableElement(descriptor, 12, FloatSerializer.INSTANCE, marginVertical);
					seenMask |= 4096;
					break;
				case 13:
					contentScale = (Float) composite.decodeNullableSerializableElement(descriptor, 13, FloatSerializer.INSTANCE, contentScale);
					seenMask |= 8192;
					break;
				case 14:
					// Int element, like backgroundOpacity and gradientAngle; the cast must match
					// the serializer used at this index.
					opacity = (Integer) composite.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, opacity);
					seenMask |= 16384;
					break;
				case 15:
					textColor = (String) composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, textColor);
					seenMask |= 32768;
					break;
				case 16:
					shapeBackgroundColor = (String) composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, shapeBackgroundColor);
					seenMask |= 65536;
					break;
				case 17:
					fontFamily = (String) composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, fontFamily);
					seenMask |= 131072;
					break;
				case 18:
					fontSize = (Float) composite.decodeNullableSerializableElement(descriptor, 18, FloatSerializer.INSTANCE, fontSize);
					seenMask |= 262144;
					break;
				case 19:
					fontWeight = (String) composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, fontWeight);
					seenMask |= 524288;
					break;
				case 20:
					fontStyle = (String) composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, fontStyle);
					seenMask |= 1048576;
					break;
				case 21:
					textTransform = (String) composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer.INSTANCE, textTransform);
					seenMask |= 2097152;
					break;
				case 22:
					textAlignment = (String) composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer.INSTANCE, textAlignment);
					seenMask |= 4194304;
					break;
				case 23:
					lineHeight = (Float) composite.decodeNullableSerializableElement(descriptor, 23, FloatSerializer.INSTANCE, lineHeight);
					seenMask |= 8388608;
					break;
				case 24:
					letterSpacing = (Float) composite.decodeNullableSerializableElement(descriptor, 24, FloatSerializer.INSTANCE, letterSpacing);
					seenMask |= 16777216;
					break;
				case 25:
					shadow = (Boolean) composite.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer.INSTANCE, shadow);
					seenMask |= 33554432;
					break;
				case 26:
					shadowColor = (String) composite.decodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, shadowColor);
					seenMask |= 67108864;
					break;
				case 27:
					textShadow = (Boolean) composite.decodeNullableSerializableElement(descriptor, 27, BooleanSerializer.INSTANCE, textShadow);
					seenMask |= 134217728;
					break;
				default:
					// An index outside -1 to 27 is reported through throwUnknownIndex, and null is
					// returned after it.
					SerializationErrors.throwUnknownIndex(index);
					return null;
			}
		}

		// The structure is closed before the object is built, so endStructure runs even when no
		// element was present.
		composite.endStructure(descriptor);
		// The constructor takes the mask first and then the 28 values in index order.
		return new WidgetStylePatch(
				seenMask,
				backgroundEnabled,
				backgroundColor,
				backgroundOpacity,
				gradientColor,
				gradientAngle,
				borderColor,
				borderWidth,
				cornerRadius,
				padding,
				paddingHorizontal,
				paddingVertical,
				marginHorizontal,
				marginVertical,
				contentScale,
				opacity,
				textColor,
				shapeBackgroundColor,
				fontFamily,
				fontSize,
				fontWeight,
				fontStyle,
				textTransform,
				textAlignment,
				lineHeight,
				letterSpacing,
				shadow,
				shadowColor,
				textShadow
		);
	}

	@Override
	public final Serializer[] childSerializers() {
		// Returns one serializer per element in descriptor index order; each type must match the
		// one serialize and deserialize use at that index, so index 2 is the Int serializer.
		BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
		// Every element passes through the same nullable call, matching the nullable element
		// encoding used in serialize and deserialize.
		Serializer backgroundEnabledSerializer = IconUtils.nullable(booleanSerializer);
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		Serializer backgroundColorSerializer = IconUtils.nullable(stringSerializer);
		IntSerializer intSerializer = IntSerializer.INSTANCE;
		Serializer backgroundOpacitySerializer = IconUtils.nullable(intSerializer);
		Serializer gradientColorSerializer = IconUtils.nullable(stringSerializer);
		Serializer gradientAngleSerializer = IconUtils.nullable(intSerializer);
		Serializer borderColorSerializer = IconUtils.nullable(stringSerializer);
		FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
		Serializer borderWidthSerializer = IconUtils.nullable(floatSerializer);
		Serializer cornerRadiusSerializer = IconUtils.nullable(floatSerializer);
		Serializer paddingSerializer = IconUtils.nullable(floatSerializer);
		Serializer paddingHorizontalSerializer = IconUtils.nullable(floatSerializer);
		Serializer paddingVerticalSerializer = IconUtils.nullable(floatSerializer);
		Serializer marginHorizontalSerializer = IconUtils.nullable(floatSerializer);
		Serializer marginVerticalSerializer = IconUtils.nullable(floatSerializer);
		Serializer contentScaleSerializer = IconUtils.nullable(floatSerializer);
		Serializer opacitySerializer = IconUtils.nullable(intSerializer);
		Serializer textColorSerializer = IconUtils.nullable(stringSerializer);
		Serializer shapeBackgroundColorSerializer = IconUtils.nullable(stringSerializer);
		Serializer fontFamilySerializer = IconUtils.nullable(stringSerializer);
		Serializer fontSizeSerializer = IconUtils.nullable(floatSerializer);
		Serializer fontWeightSerializer = IconUtils.nullable(stringSerializer);
		Serializer fontStyleSerializer = IconUtils.nullable(stringSerializer);
		Serializer textTransformSerializer = IconUtils.nullable(stringSerializer);
		Serializer textAlignmentSerializer = IconUtils.nullable(stringSerializer);
		Serializer lineHeightSerializer = IconUtils.nullable(floatSerializer);
		Serializer letterSpacingSerializer = IconUtils.nullable(floatSerializer);
		Serializer shadowSerializer = IconUtils.nullable(booleanSerializer);
		Serializer shadowColorSerializer = IconUtils.nullable(stringSerializer);
		Serializer textShadowSerializer = IconUtils.nullable(booleanSerializer);
		// Array position equals element index, from 0 to 27.
		return new Serializer[]{backgroundEnabledSerializer, backgroundColorSerializer, backgroundOpacitySerializer, gradientColorSerializer, gradientAngleSerializer, borderColorSerializer, borderWidthSerializer, cornerRadiusSerializer, paddingSerializer, paddingHorizontalSerializer, paddingVerticalSerializer, marginHorizontalSerializer, marginVerticalSerializer, contentScaleSerializer, opacitySerializer, textColorSerializer, shapeBackgroundColorSerializer, fontFamilySerializer, fontSizeSerializer, fontWeightSerializer, fontStyleSerializer, textTransformSerializer, textAlignmentSerializer, lineHeightSerializer, letterSpacingSerializer, shadowSerializer, shadowColorSerializer, textShadowSerializer};
	}

	@Override
	public final SerialDescriptor2 getDescriptor() {
		// Returns the same descriptor instance that serialize and deserialize use.
		return descriptor;
	}
}
