package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Details of other apps installed on the device.
 */
public final class AppHelper {
    /** Meta-data of Google Calendar's launcher activity: an array of 31 icons, one per day of the month. */
    private static final String CALENDAR_DYNAMIC_ICONS = "com.google.android.calendar.dynamic_icons";
    private static final String CALENDAR_PACKAGE = "com.google.android.calendar";

    private AppHelper() {
    }

    /**
     * Google Calendar's icon showing today's date when the app provides one, else the icon of its
     * activity activityName (or of the app when activityName is null); null when the app is not
     * installed.
     */
    public static Drawable getCalendarIcon(Context context, String activityName) {
        PackageManager pm = context.getPackageManager();
        try {
            if (activityName != null) {
                ComponentName component = new ComponentName(CALENDAR_PACKAGE, activityName);
                ActivityInfo info = pm.getActivityInfo(component, PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                int arrayId = metaData != null ? metaData.getInt(CALENDAR_DYNAMIC_ICONS, 0) : 0;
                if (arrayId != 0) {
                    Resources res = pm.getResourcesForApplication(info.applicationInfo);
                    TypedArray icons = res.obtainTypedArray(arrayId);
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
                    int iconId = day < icons.length() ? icons.getResourceId(day, 0) : 0;
                    icons.recycle();
                    if (iconId != 0) {
                        return res.getDrawable(iconId, null);
                    }
                }
                return info.loadIcon(pm);
            }
            return pm.getApplicationIcon(CALENDAR_PACKAGE);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            ErrorLog.log("AppHelper", e);
            return null;
        }
    }
}
