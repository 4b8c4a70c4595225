package unnamed;

/**
 * One JavaScript function that can be called: its name and how its arguments become JSON.
 */
public final class JsCall {
    public final String functionName;
    public final JsArgsSerializer serializer;

    public JsCall(String functionName, JsArgsSerializer serializer) {
        this.functionName = functionName;
        this.serializer = serializer;
    }
}
