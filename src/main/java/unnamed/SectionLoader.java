package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Loads the start menu's sections for the home screen. */
public final class SectionLoader {
    public final MainActivity activity;

    public SectionLoader(MainActivity activity) {
        this.activity = activity;
    }
}
