/*
 * Immutable Sample carrying a long timestamp and a PayloadValue, both set once in the constructor
 * and returned as they are by the getters.
 */
package unnamed;

public final class TimedSample extends Sample {

  public final long timestamp;
  public final PayloadValue payload;

  public TimedSample(long timestamp, PayloadValue payload) {
    this.timestamp = timestamp;
    this.payload = payload;
  }

  @Override
  public final long getTimestamp() {
    return this.timestamp;
  }

  @Override
  public final Payload getPayload() {
    return this.payload;
  }
}
