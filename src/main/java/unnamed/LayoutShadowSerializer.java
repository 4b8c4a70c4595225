/*
 * Writes and reads a Shadow as a five-element structure (enabled, color, dx, dy, radius) through
 * the encoder and decoder interfaces, using one shared descriptor for that shape. serialize skips
 * any property still at its default unless the format asks for defaults. deserialize accepts
 * elements in whatever order the decoder reports them and records the ones it saw in a bitmask
 * handed to the Shadow constructor. Element indices 0 to 4 must match across the descriptor, both
 * methods and childSerializers.
 */
package unnamed;

public final class LayoutShadowSerializer implements GeneratedSerializer{
	public static final LayoutShadowSerializer INSTANCE;
	private static final SerialDescriptor2 descriptor;

	@Override
	public final void serialize(CompositeEncoder encoder, Object obj) {
		Shadow shadow = (Shadow)obj;
		
		float radius = shadow.radius;
		float dy = shadow.dy;
		float dx = shadow.dx;
		String color = shadow.color;
		boolean enabled = shadow.enabled;
		SerialDescriptor2 serialDesc = descriptor;
		// The defaults tested below are enabled true, color "#80000000", dx 0, dy 2 and radius 4.
		// A shadow with dy 2.0 and radius 6.0 therefore writes radius but not dy when defaults are
		// not requested.
		CompositeEncoder output = encoder.beginStructure(serialDesc);

		// properties equal to their defaults are written only when the format asks for defaults
		if (output.shouldEncodeElementDefault(serialDesc) || !enabled) {
			output.encodeBooleanElement(serialDesc, 0, enabled);
		}
		if (output.shouldEncodeElementDefault(serialDesc) || !ObjectUtils.areEqual(color, "#80000000")) {
			output.encodeStringElement(serialDesc, 1, color);
		}
		if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(dx, 0.0f) != 0) {
			output.encodeFloatElement(serialDesc, 2, dx);
		}
		if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(dy, 2.0f) != 0) {
			output.encodeFloatElement(serialDesc, 3, dy);
		}
		if (output.shouldEncodeElementDefault(serialDesc) || Float.compare(radius, 4.0f) != 0) {
			output.encodeFloatElement(serialDesc, 4, radius);
		}
		output.endStructure(serialDesc);
	}
	
	@Override
	public final Object deserialize(Decoder2 decoder) {
		SerialDescriptor2 serialDesc = descriptor;
		CompositeDecoder input = decoder.beginStructure(serialDesc);

		// Bit i is set when element i was decoded, so reading only color and dy gives 2 | 8 = 10.
		int totalProps = 0;
		boolean shouldDecode = true;
		boolean enabled = false;
		String color = null;
		float dx = 0f;
		float dy = 0f;
		float radius = 0f;
		while (shouldDecode) {
			// Index -1 ends the loop; any index outside 0–4 goes to throwUnknownField.
			int stage = input.decodeElementIndex(serialDesc);
			switch (stage) {
				case -1:
					shouldDecode = false;
					break;
				case 0:
					enabled = input.decodeBooleanElement(serialDesc, 0);
					totalProps |= 1;
					break;
				case 1:
					color = input.decodeStringElement(serialDesc, 1);
					totalProps |= 2;
					break;
				case 2:
					dx = input.decodeFloatElement(serialDesc, 2);
					totalProps |= 4;
					break;
				case 3:
					dy = input.decodeFloatElement(serialDesc, 3);
					totalProps |= 8;
					break;
				case 4:
					radius = input.decodeFloatElement(serialDesc, 4);
					totalProps |= 16;
					break;
				default:
					SerializationErrors.throwUnknownField(stage);
					return null;
			}
		}
		input.endStructure(serialDesc);

		// Properties that were not present keep the local zero or null values; the mask tells the
		// constructor which ones were actually read.
		return new Shadow(totalProps, enabled, color, dx, dy, radius);
	}
	
	/**
	 * Serializers are returned in element-index order: boolean, string, then three floats.
	 */
	@Override
	public final Serializer[] childSerializers() {
				FloatSerializer floatSerializer;
				FloatSerializer floatSerializer2;
				FloatSerializer floatSerializer3;
		BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		floatSerializer = FloatSerializer.INSTANCE;
		floatSerializer2 = FloatSerializer.INSTANCE;
		floatSerializer3 = FloatSerializer.INSTANCE;
		return new Serializer[]{booleanSerializer, stringSerializer, floatSerializer, floatSerializer2, floatSerializer3};
	}
	
	@Override
	public final SerialDescriptor2 getDescriptor() {
		return descriptor;
	}
	
	static {
		// INSTANCE is set before the descriptor is built because the descriptor takes the
		// serializer; elements are added in index order.
		LayoutShadowSerializer serializer = new LayoutShadowSerializer();
		INSTANCE = serializer;
		PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.LayoutShadow", serializer, 5);
		pluginGeneratedSerialDescriptor.addElement("enabled", true);
		pluginGeneratedSerialDescriptor.addElement("color", true);
		pluginGeneratedSerialDescriptor.addElement("dx", true);
		pluginGeneratedSerialDescriptor.addElement("dy", true);
		pluginGeneratedSerialDescriptor.addElement("radius", true);
descriptor = pluginGeneratedSerialDescriptor;	}
}
