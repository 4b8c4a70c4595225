package unnamed;

import java.util.regex.Pattern;

/**
 * A regular expression compiled once from its source text.
 */
public final class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
