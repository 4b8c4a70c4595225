package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds an http or https URL from text, resolved against a base URL when one is given.
 */
public final class UrlBuilder {
    public URI url;

    /**
     * Parses input (surrounding whitespace ignored). Text that is not an http or https URL with a
     * host throws IllegalArgumentException.
     */
    public UrlBuilder parse(URI base, String input) {
        URI parsed;
        try {
            parsed = new URI(input.trim());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        if (base != null) {
            parsed = base.resolve(parsed);
        }
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
        }
        if (parsed.getHost() == null) {
            throw new IllegalArgumentException("Invalid URL host: " + input);
        }
        url = parsed;
        return this;
    }

    public URI build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return url;
    }
}
