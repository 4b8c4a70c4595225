/*
 * Hands out the shared WeatherDaySerializer instance whenever a Serializer is asked for.
 */
package unnamed;

public final class AppSerializerHolder {
    public final Serializer serializer() {
        return WeatherDaySerializer.INSTANCE;
    }
}
