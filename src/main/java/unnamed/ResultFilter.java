/*
 * Processes results in one of two modes: mode 0 passes a SizedResult through only when it fits the
 * stored limits, and any other mode stamps the stored values onto a MutableSizedResult.
 */
package unnamed;

public final class ResultFilter implements ResultProcessor {

    public final int minSecond;
    public final int minFirst;
    public final byte mode;

    public ResultFilter(int first, int second, byte mode) {
        this.mode = mode;
        this.minFirst = first;
        this.minSecond = second;
    }

    @Override
    public boolean canHandle(Result result) {
        // Any nonzero mode takes the default branch, here and in process.
        switch (mode){
            case 0:
                return result instanceof SizedResult;
            default:
                return result instanceof MutableSizedResult;
        }
    }

    @Override
    public Result process(Result result) {
        switch (mode){
            case 0:
                if (!(result instanceof SizedResult)) {
                    return null;
                }
                SizedResult entry = (SizedResult) result;
                int first = entry.first;
                int limitFirst = this.minFirst;
                // A limit of 0 means no limit. Example: minFirst 10 and minSecond 0 keep an entry
                // with first 8 and any second, while first 12 returns null.
                if (limitFirst == 0 || limitFirst >= first) {
                    int second = entry.second;
                    int limitSecond = this.minSecond;
                    if (limitSecond != 0 && limitSecond < second) {
                        return null;
                    }
                    return entry;
                }
                return null;
            default:
                if (!(result instanceof MutableSizedResult)) {
                    return null;
                }
                MutableSizedResult sized = (MutableSizedResult) result;
                // Changes the passed object in place and returns that same instance.
                sized.first = this.minFirst;
                sized.second = this.minSecond;
                return sized;

        }
    }
}
