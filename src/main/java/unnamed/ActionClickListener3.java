/*
 * Click handler that moves a theme host's selection to a fixed state value. The byte classId picks
 * which field of the resolved BorderDrawable the state is compared with. An update is posted only
 * when that field differs from state.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {

    public final byte classId;

    public final ThemeHost host;

    public final int state;

    public ActionClickListener3(ThemeHost instance, int state, byte classId) {
        this.classId = classId;
        this.host = instance;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        byte classId = this.classId;
        int state = this.state;
        ThemeHost themeHost = this.host;
        // Class id 0 compares state with selectedIndex and uses the ThemeSelection constructor
        // that takes a byte. Any other id compares with selectedId and uses the three-argument
        // constructor.
        switch (classId) {
            case 0: {
                BorderDrawable drawable = ThemeUtil.resolve(themeHost.config);
                if (drawable.selectedIndex != state) {
                    ThemeSelection selection = new ThemeSelection(
                            themeHost, drawable, state,
                            (byte) 1);
                    // The selection is wrapped in a RunnableDispatcher of kind 23 before
                    // runUpdate. A click on the value already selected falls through without
                    // posting anything.
                    themeHost.runUpdate(new RunnableDispatcher(
                            themeHost, selection,
                            (byte) 23), false);
                }
            }
            return;
            default: {
                BorderDrawable drawable2 = ThemeUtil.resolve(themeHost.config);
                if (drawable2.selectedId != state) {
                    ThemeSelection selection2 = new ThemeSelection(
                            themeHost, state,
                            drawable2);
                    themeHost.runUpdate(new RunnableDispatcher(
                            themeHost, selection2,
                            (byte) 23), false);
                }
            }
        }
    }
}
