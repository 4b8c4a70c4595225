package unnamed;

import android.graphics.drawable.Drawable;

/** The taskbar and start menu icons that one theme gives; a field left null keeps the current icon. */
public final class StartMenuIcons {
    public final String themeId;
    public Drawable startNormal;
    public Drawable startSelected;
    public Drawable taskbarArrow;
    public Drawable taskbarPeople;
    public Drawable taskbarCortana;
    public Drawable notification;
    public Drawable newNotification;

    public StartMenuIcons(String themeId) {
        this.themeId = themeId;
    }
}
