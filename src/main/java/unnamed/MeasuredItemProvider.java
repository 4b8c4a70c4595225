package unnamed;

/**
 * Measures the items of a staggered grid on demand; the grid that lays them out supplies how.
 * measureState is the grid's state.
 */
public abstract class MeasuredItemProvider {
    public final GridState measureState;

    protected MeasuredItemProvider(GridState measureState) {
        this.measureState = measureState;
    }

    /**
     * Measures item index across the lanes of span, which packs the first lane in its high 32
     * bits and the end lane, exclusive, in its low 32.
     */
    public abstract MeasuredItem getAndMeasure(int index, long span);
}
