package unnamed;

import java.util.List;

/** Receives the list loaded for a key. */
public interface ListResultHandler {
    void onResult(String key, List result);
}
