package unnamed;

/**
 * Turns a JavaScript call's arguments into the JSON value sent to the script.
 */
public interface JsArgsSerializer {
    Object toJson(Object args);
}
