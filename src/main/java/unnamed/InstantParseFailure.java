/*
 * Holds a failed Instant parse; toInstant never returns a value but always throws
 * InstantFormatException built from prefix, then the input passed through StringUtil.take(64, ...)
 * in quotes.
 */
package unnamed;

public final class InstantParseFailure implements InstantParseResult {

    public final String text;
    public final String prefix;

    public InstantParseFailure(String prefix, String text) {
        this.prefix = prefix;
        this.text = text;
    }

    @Override
    public final ParsedInstant toInstant() {
        StringBuilder sb = new StringBuilder(this.prefix);
        sb.append(" when parsing an Instant from \"");
        String str = this.text;
        sb.append(StringUtil.take(64, str));
        sb.append('\"');
        throw new InstantFormatException(sb.toString());
    }
}
