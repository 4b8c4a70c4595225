package unnamed;

import android.view.View;

import com.protheme.launcher.winx2.launcher.R;

/** The views of the taskbar's expandable panel, looked up once in the home screen's layout. */
public final class TaskbarPanel {
    /** The panel's ExpandableLayout, that opens above the taskbar. */
    public final View expandLayout;

    public TaskbarPanel(View root) {
        this.expandLayout = root.findViewById(R.id.taskbar_expand_layout);
    }
}
