/*
 * Holds one shared Encoder and one shared Decoder, created when the class loads.
 */
package unnamed;

public abstract class CodecDefaults {
  public static final Encoder DEFAULT_ENCODER = new Encoder();
  public static final Decoder DEFAULT_DECODER = new Decoder();
}
