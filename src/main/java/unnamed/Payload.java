package unnamed;

/** A script payload that is run in a web page. */
public interface Payload {
}
