package unnamed;

import android.view.View;

/**
 * A view registered with the home screen (MainActivity.viewRegistry), dropped again when the
 * widget that holds it is removed.
 */
public final class RegisteredView {
    public final View view;

    public RegisteredView(View view) {
        this.view = view;
    }
}
