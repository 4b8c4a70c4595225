/*
 * Converts a WeatherDay to and from four indexed elements: the day start as a long, the minimum
 * and maximum temperatures as floats, and the icon code as a string. Writing skips elements equal
 * to their default unless y(desc) returns true. Reading loops over element indices until -1 and
 * records which elements arrived in a bit mask, which it passes to the WeatherDay constructor.
 */
package unnamed;

public final class WeatherDaySerializer implements g12 {
    public static final WeatherDaySerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;

    static {
        WeatherDaySerializer weatherDaySerializer = new WeatherDaySerializer();
        INSTANCE = weatherDaySerializer;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.game.studio.launcherwidgets.data.weather.WeatherDay", weatherDaySerializer, 4);
        generatedDescriptor.addElement("dayStartMillis", true);
        generatedDescriptor.addElement("minC", true);
        generatedDescriptor.addElement("maxC", true);
        generatedDescriptor.addElement("iconCode", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void a(id5 encoder, Object value) {
        WeatherDay self = (WeatherDay) value;
        SerialDescriptor2 desc = descriptor;
        id5 output = encoder.a(desc);
        long dayStartMillis = self.dayStartMillis;
        float minC = self.minTemperatureC;
        float maxC = self.maxTemperatureC;
        String iconCode = self.iconCode;
        // Each element is written only if y(desc) returns true or the value differs from its
        // default, so a default value is left out of the output.
        if (output.y(desc) || dayStartMillis != 0) {
            output.p(desc, 0, dayStartMillis);
        }
        if (output.y(desc) || Float.compare(minC, 0.0f) != 0) {
            output.j(desc, 1, minC);
        }
        if (output.y(desc) || Float.compare(maxC, 0.0f) != 0) {
            output.j(desc, 2, maxC);
        }
        if (output.y(desc) || !ObjectUtils.areEqual(iconCode, "")) {
            output.w(desc, 3, iconCode);
        }
        output.x(desc);
    }

    @Override
    public final Object b(Decoder2 decoder) {
        SerialDescriptor2 desc = descriptor;
        gi0 input = decoder.beginStructure(desc);
        boolean reading = true;
        long dayStartMillis = 0;
        float minC = 0.0f;
        float maxC = 0.0f;
        String iconCode = null;
        // Bit 1 marks element 0, bit 2 element 1, bit 4 element 2 and bit 8 element 3. For
        // example, reading only minC and iconCode gives a mask of 10. Elements not read keep 0,
        // 0.0f or null.
        int seenMask = 0;
        while (reading) {
            int index = input.h(desc);
            if (index != -1) {
                if (index == 0) {
                    dayStartMillis = input.F(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    minC = input.g(desc, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    maxC = input.g(desc, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    iconCode = input.k(desc, 3);
                    seenMask |= 8;
                } else {
                    // An index outside 0..3 goes to unknownField, and the method then returns
                    // null.
                    SerializationErrors.unknownField(index);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        input.p(desc);
        return new WeatherDay(seenMask, dayStartMillis, minC, maxC, iconCode);
    }

    @Override
    public final zp2[] c() {
        // Serializers are listed in element index order, so each entry lines up with the
        // descriptor element at the same position.
        return new zp2[]{LongValueSerializer.INSTANCE, uq1.a, uq1.a, td5.a};
    }

    @Override
    public final SerialDescriptor2 d() {
        return descriptor;
    }
}
