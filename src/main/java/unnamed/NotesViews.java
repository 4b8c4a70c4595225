package unnamed;

import android.view.View;

/**
 * The views of a screen's layout, bound once its required views were found; kind names the
 * layout (6: the notes editor, whose root is a LinearLayout; 4: the gesture action chooser and
 * 12: the gesture settings, whose roots are RelativeLayouts).
 */
public final class NotesViews {
    public final View root;
    public final byte kind;

    public NotesViews(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }
}
