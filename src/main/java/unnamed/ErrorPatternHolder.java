package unnamed;

import java.util.regex.Pattern;

/** The pattern that picks an error code out of an adapter's error message; null for none. */
public final class ErrorPatternHolder {
    public final Pattern pattern;

    public ErrorPatternHolder(Pattern pattern) {
        this.pattern = pattern;
    }
}
