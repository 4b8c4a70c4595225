/*
 * Looks up the hidden ActivityThread class by name once, when this class loads, then finds its
 * performStopActivity method in a three-parameter (IBinder, boolean, String) and a two-parameter
 * (IBinder, boolean) form and makes each accessible. Any failure along the way yields null instead
 * of an exception.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reflective handles on ActivityThread's performStopActivity, used to stop an activity that is
 * recreated. Either handle is null where the platform has no such method.
 */
public final class ActivityRecreator {

    /**
     * Must stay declared before the two method fields: static fields are set in declaration order,
     * and findMethod reads this field.
     */
    public static final Class activityThreadClass = findClass("android.app.ActivityThread");
    public static final Method performStopActivity3ParamsMethod = findMethod(Boolean.TYPE, String.class);
    public static final Method performStopActivity2ParamsMethod = findMethod(Boolean.TYPE, null);

    private ActivityRecreator() {
    }

    private static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(Class second, Class third) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = third != null
                    ? activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, second, third)
                    : activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, second);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            // Catching Throwable also covers linkage and security errors raised by reflection.
            return null;
        }
    }
}
