/*
 * Immutable value for one forecast day: its start time in milliseconds, its minimum and maximum
 * temperature, and an icon code, compared by value.
 */
package unnamed;

public final class WeatherDay {

    public static final Companion Companion = new Companion();

    /**
     * The companion of the data class. A WeatherDay is stored in JSON as part of a
     * WeatherSnapshot, through Gson (WeatherRepository.weatherJson), so it needs no own serializer.
     */
    public static final class Companion {
    }

    public final long dayStartMillis;

    public final float minTemperatureC;

    public final float maxTemperatureC;

    public final String iconCode;

    public WeatherDay( long dayStartMillis, float minTemperatureC, float maxTemperatureC, String iconCode) {
        this.dayStartMillis = dayStartMillis;
        this.minTemperatureC = minTemperatureC;
        this.maxTemperatureC = maxTemperatureC;
        this.iconCode = iconCode;
    }

    /**
     * Takes a presence mask, seen0: bit 1 is dayStartMillis, bit 2 minTemperatureC, bit 4
     * maxTemperatureC and bit 8 iconCode, and each field whose bit is clear gets 0, 0.0 or an
     * empty string instead. seen0 = 5 keeps dayStartMillis and maxTemperatureC and defaults the
     * other two.
     */
    public WeatherDay(int seen0, long dayStartMillis, float minTemperatureC, float maxTemperatureC, String iconCode) {
        if ((seen0 & 1) == 0) {
            this.dayStartMillis = 0;
        } else {
            this.dayStartMillis = dayStartMillis;
        }
        if ((seen0 & 2) == 0) {
            this.minTemperatureC = 0.0F;
        } else {
            this.minTemperatureC = minTemperatureC;
        }
        if ((seen0 & 4) == 0) {
            this.maxTemperatureC = 0.0F;
        } else {
            this.maxTemperatureC = maxTemperatureC;
        }
        if ((seen0 & 8) == 0) {
            this.iconCode = "";
        } else {
            this.iconCode = iconCode;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof WeatherDay)) {
            return false;
        }

        WeatherDay day = (WeatherDay) other;
        if (this.dayStartMillis != day.dayStartMillis) {
            return false;
        }

        // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, unlike the
        // == operator.
        if (Float.compare(this.minTemperatureC, day.minTemperatureC) != 0) {
            return false;
        }

        if (Float.compare(this.maxTemperatureC, day.maxTemperatureC) != 0) {
            return false;
        }

        return ObjectUtils.areEqual(this.iconCode, day.iconCode);
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal days hash alike; iconCode
        // must be non-null here or hashCode throws.
        return this.iconCode.hashCode() + HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.dayStartMillis) * 31, this.minTemperatureC, 31), this.maxTemperatureC, 31);
    }

    @Override
    public final String toString() {
        return "WeatherDay(dayStartMillis=" + this.dayStartMillis + ", minC=" + this.minTemperatureC + ", maxC=" + this.maxTemperatureC + ", iconCode=" + this.iconCode + ")";
    }
}
