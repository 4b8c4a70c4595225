package unnamed;

/** The air quality at a position: the European air quality index and the PM2.5 value in µg/m³. */
public final class WeatherExtras {
    public final Integer index;
    public final Float value;

    public WeatherExtras(Integer index, Float value) {
        this.index = index;
        this.value = value;
    }
}
