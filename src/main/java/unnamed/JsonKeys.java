/*
 * Holds one shared set of six short JSON key names, built once.
 */
package unnamed;

public abstract class JsonKeys {
    public static final TaggedHolder keys = TaggedHolder.quoteStrings("s", "e", "o", "nm", "m", "hd");
}
