package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Which wallpapers and categories the wallpapers screen shows. Parallax, video and 3D wallpapers
 * have tabs of their own, so their categories are left out of the static list.
 */
public final class WallpaperFilters {
    /** Lower-case names of the categories that belong to the other tabs. */
    public static final String[] EXCLUDED_CATEGORIES = {"parallax", "video", "live", "3d"};

    private WallpaperFilters() {
    }

    /** True for a category that the static list leaves out; null is not excluded. */
    public static boolean isExcludedCategory(String category) {
        if (category == null) {
            return false;
        }
        String name = category.trim().toLowerCase(Locale.ROOT);
        for (String excluded : EXCLUDED_CATEGORIES) {
            if (name.equals(excluded)) {
                return true;
            }
        }
        return false;
    }

    /** True for an item that can't be listed: one without an id or without a title. */
    public static boolean isBlocked(String id, String title) {
        return id == null || id.trim().isEmpty() || title == null || title.trim().isEmpty();
    }

    /**
     * The category names trimmed, without blanks and without repeats (ignoring case), in their
     * order; with dropExcluded the excluded categories are left out too.
     */
    public static ArrayList<String> cleanCategories(List<String> categories, boolean dropExcluded) {
        ArrayList<String> cleaned = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (String category : categories) {
            if (category == null || category.trim().isEmpty()) {
                continue;
            }
            String name = category.trim();
            String key = name.toLowerCase(Locale.ROOT);
            if (seen.contains(key) || (dropExcluded && isExcludedCategory(name))) {
                continue;
            }
            seen.add(key);
            cleaned.add(name);
        }
        return cleaned;
    }
}
