package unnamed;

/** The value that a TimedSample carries: a payload taken at the sample's time. */
public interface PayloadValue extends Payload {
}
