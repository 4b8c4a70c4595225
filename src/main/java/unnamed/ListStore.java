package unnamed;

import java.util.HashMap;

/** Item lists stored under string ids. */
public class ListStore extends HashMap<String, Object> {
}
