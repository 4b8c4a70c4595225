package unnamed;

import android.view.View;

/** Binds a loaded request to its view. */
public interface ViewBinder {
    void bind(View view, RequestAndListener request);
}
