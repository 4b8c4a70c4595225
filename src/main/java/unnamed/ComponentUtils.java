package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the icon loaders of the app lists: each is an ImageLoader whose AppIconFetcher answers
 * the lists' "app-icon" (and, for the recent apps, "recent-res") URIs.
 */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    /**
     * A loader of the plain launcher icons of listed apps. apps maps label + userId + pkg to the
     * AppDetail; userProfiles maps an app's userId to its UserProfile (needed for other profiles).
     */
    public static ImageLoader createIconLoader(Context context, HashMap apps, HashMap userProfiles) {
        return new ImageLoader(new AppIconFetcher(context, userProfiles, apps, (byte) 1));
    }

    /**
     * A loader of the recent apps' icons, themed like the home screen: recentApps are the
     * RecentAppEntity rows; userProfiles maps an entry's userId to its UserProfile.
     */
    public static ImageLoader createRecentIconLoader(Context context, List recentApps, HashMap userProfiles) {
        return new ImageLoader(new AppIconFetcher(context, recentApps, userProfiles));
    }
}
