package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** The icon pack whose previews an IconPickerDialog shows, and the activity that picked it. */
public final class PickerArgs {
    public final MainActivity activity;
    public final String iconPack;

    public PickerArgs(MainActivity activity, String iconPack) {
        this.activity = activity;
        this.iconPack = iconPack;
    }
}
