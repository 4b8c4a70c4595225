package unnamed;

import java.io.File;

/**
 * Finds the image of a named icon in an unpacked local icon pack.
 */
public final class PackIcons {
    private static final String[] EXTENSIONS = {".png", ".webp", ".jpg", ".jpeg", ".xml"};
    private static final String[] DENSITIES = {"xxxhdpi", "xxhdpi", "xhdpi", "hdpi", "mdpi", "nodpi"};

    private PackIcons() {
    }

    /**
     * The file under dir (searched through all folders) whose name is iconName with an image or
     * XML extension; an image beats an XML file, and among images the one in the densest folder
     * wins. Null when there is none.
     */
    public static File findIconFile(File dir, String iconName) {
        if (dir == null || iconName == null || iconName.isEmpty()) {
            return null;
        }
        File[] best = new File[1];
        int[] bestRank = {Integer.MAX_VALUE};
        search(dir, iconName, best, bestRank);
        return best[0];
    }

    private static void search(File dir, String iconName, File[] best, int[] bestRank) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                search(file, iconName, best, bestRank);
                continue;
            }
            String name = file.getName().toLowerCase();
            for (int ext = 0; ext < EXTENSIONS.length; ext++) {
                if (name.equals(iconName.toLowerCase() + EXTENSIONS[ext])) {
                    int rank = (ext == EXTENSIONS.length - 1 ? 100 : 0) + densityRank(file.getParentFile()) * 10 + ext;
                    if (rank < bestRank[0]) {
                        bestRank[0] = rank;
                        best[0] = file;
                    }
                }
            }
        }
    }

    private static int densityRank(File folder) {
        String name = folder != null ? folder.getName() : "";
        for (int i = 0; i < DENSITIES.length; i++) {
            if (name.contains(DENSITIES[i])) {
                return i;
            }
        }
        return DENSITIES.length;
    }
}
