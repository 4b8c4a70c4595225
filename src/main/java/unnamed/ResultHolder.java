package unnamed;

/**
 * Carries one activity result on its way to the registry that delivers it.
 */
public final class ResultHolder {
    public final Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
