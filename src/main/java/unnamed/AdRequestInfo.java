package unnamed;

/** One ad request; queryId ties its log events together. */
public final class AdRequestInfo {
    public final String queryId;

    public AdRequestInfo(String queryId) {
        this.queryId = queryId;
    }
}
