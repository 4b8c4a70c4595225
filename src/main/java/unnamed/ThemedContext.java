package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context that applies a dialog style over its base, so a {@link DialogBuilder} built on it
 * takes its colours and attributes from that style (AlertDialogCustom, AlertDialogWfm, ...).
 */
public class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
