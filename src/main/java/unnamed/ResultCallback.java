package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FontItem;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A yes/no result callback that also runs one of several small tasks chosen by kind. target and
 * payload are cast to whatever types that kind expects, so a mismatched pair fails with
 * ClassCastException inside run().
 *
 * Callers that only need the yes/no answer call onResult; subclasses that report a result of their
 * own override it.
 */
public class ResultCallback implements Runnable {
    /** Font usage is reported here, keyed by "font_id", like wallpapers on their download endpoint. */
    public static final String FONT_DOWNLOAD_URL = "https://api.fontstore.example/font-download";

    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * Generic form: target must be of the type that run() casts to for kind.
     */
    public ResultCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    /**
     * Fixed to kind 0: the answer of an app state update, after which the app lists are reloaded.
     */
    public ResultCallback(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
        this.payload = null;
    }

    /**
     * Fixed to kind 1: hands items whose icons have been loaded to the load callback on the
     * thread this runs on (the UI thread).
     */
    public ResultCallback(Object callback, ArrayList items) {
        this.kind = 1;
        this.target = callback;
        this.payload = items;
    }

    /**
     * The yes/no answer. Kind 0 reloads the app lists when the update went through; for the other
     * kinds a positive answer runs the kind's task and a negative one does nothing.
     */
    public void onResult(boolean result) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // The lists are reloaded only when the state actually changed.
                if (result) {
                    activity.reloadApps(true);
                }
                return;
            }
            default:
                if (result) {
                    run();
                }
                return;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                onResult(true);
                return;

            case 1: {
                Callback callback = (Callback) target;
                ArrayList items = (ArrayList) payload;
                callback.onIconsLoaded(items);
                return;
            }

            case 3: {
                // The delayed reorder of a drag: the carried item moves to the cell it has hovered
                // over for 250 ms, pushing the icons there aside.
                DragController drag = (DragController) target;
                TileItem item = drag.item;
                TileRect cell = drag.pendingCell;
                HomeScreenView page = drag.page;
                // A drag that ended or left the grid in the meantime has nothing to reorder.
                if (item == null || cell == null || page == null || drag.overTaskbar) {
                    return;
                }
                TileRect span = item.cell;
                LinkedHashMap moves = page.planMove(cell.withSpan(span.spanX, span.spanY), item);
                if (moves != null) {
                    page.applyMoves(moves);
                }
                drag.pendingCell = null;
                return;
            }

            case 9: {
                // The icon picker was dismissed: the list of candidate icons it was built from is
                // released, so a later picker starts from a fresh list.
                ViewItemRepository iconDialog = (ViewItemRepository) target;
                iconDialog.iconList = null;
                return;
            }

            case 18: {
                // The torch could not be toggled, so the listener hears the unchanged state.
                ToggleCallback onDone = (ToggleCallback) target;
                if (onDone != null) {
                    onDone.onToggled(Flashlight.torchOn);
                }
                return;
            }

            case 19: {
                // Runs on its own thread: tells the font store that the font was applied. A
                // failure is only logged; the local count has already been raised.
                FontItem fontItem = (FontItem) target;
                if (fontItem.id == null) {
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    JSONObject body = new JSONObject();
                    body.put("font_id", fontItem.id);
                    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                    connection = (HttpURLConnection) new URL(FONT_DOWNLOAD_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        Log.w("StoreFragment", "Font download report failed with HTTP " + code);
                    }
                } catch (Exception e) {
                    Log.w("StoreFragment", "Font download report failed", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }

            case 25: {
                // Tiles that found no cell on the page are deleted from the desktop table. Each
                // id is deleted on its own, so one failure does not keep the rest.
                long[] ids = (long[]) target;
                ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                for (long id : ids) {
                    try {
                        repository.deleteItemById((int) id);
                    } catch (Exception e) {
                        Log.e("HomeGrid", "could not delete dropped tile " + id, e);
                    }
                }
                return;
            }

            default:
                Log.w("ResultCallback", "No task for kind " + kind);
        }
    }
}
