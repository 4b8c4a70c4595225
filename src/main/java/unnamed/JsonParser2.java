package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Reads and writes the app's JSON (API responses, cached responses, saved items) through Gson.
 * The kind picks the configuration; every caller uses kind 2, Gson's defaults with HTML
 * escaping off so URLs and colour strings are stored as written.
 */
public final class JsonParser2 {
    public final byte kind;
    public final Gson gson;

    public JsonParser2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.gson = new GsonBuilder().disableHtmlEscaping().create();
                break;
            default:
                throw new IllegalArgumentException("Unknown JSON parser kind " + kind);
        }
    }

    /**
     * Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
     */
    public <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, typeToken.type);
    }

    /** Same as fromJson. */
    public <T> T parseType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
