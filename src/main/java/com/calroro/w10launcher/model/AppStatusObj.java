package com.calroro.w10launcher.model;

import java.util.List;

/**
 * The app-status API's answer: the app the launcher asks the user to install, with the base URL
 * of its images.
 */
public class AppStatusObj {
    public AppObj appObj;

    /** The promoted apps (the first is shown) and the base URL that their image names are under. */
    public static class AppObj {
        public String baseUrl;
        public List<AppEntry> app;
    }

    /** One promoted app: dialog title, app name, description, icon and banner file names, package. */
    public static class AppEntry {
        public String title;
        public String name;
        public String desc;
        public String image;
        public String banner;
        public String pkg;
    }
}
