/*
 * Turns every notification the system reports as posted or removed into an Intent that carries its
 * texts, icons, progress state, picture and actions. The connect and disconnect callbacks publish
 * or clear a weak reference to this service and the notification list in ListenerRegistry, then
 * queue background work. Post and remove events are each wrapped in a ResultRunnable with a byte
 * code and run on the main thread 100 ms later. sendNotificationIntent reads one
 * StatusBarNotification, fills the Intent and posts a LaunchTask with it on the main-thread
 * handler; it uses the context set in onCreate, so onCreate must have run first.
 */
package com.calroro.w10launcher.notifications;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.calroro.w10launcher.model.ActionParsable;
import com.protheme.launcher.winx2.launcher.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.TaskRunnable;
import unnamed.ErrorLog;
import unnamed.LauncherUtil;
import unnamed.ListenerCleanupTask;
import unnamed.BackgroundExecutor;
import unnamed.ListenerHolder;
import unnamed.ListenerRegistry;
import unnamed.DbSyncCallback;
import unnamed.LaunchTask;
import unnamed.ResultRunnable;
import unnamed.EmptyItems;

public class NotificationService extends NotificationListenerService {
    /**
     * A single shared background thread for all instances, so tasks submitted to it run one at a
     * time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler for the 100 ms delayed post and remove events; the handler below gets
     * the finished intents, also on the main thread.
     */
    public final Handler delayedHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static handle to the most recently created service, set in onCreate.
     */
    public static NotificationService instance;
    public Context context;
    @Override
    public final void onCreate() {

        super.onCreate();
        // The application context is kept instead of the service itself because it stays valid
        // beyond this service's lifecycle callbacks.
        context=getApplicationContext();
        instance=this;

    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        // Unused reads that make sure both holder classes are loaded
        ComponentName componentName = ListenerHolder.componentName;
        List<?> notificationList = ListenerRegistry.notificationList;
        // A weak reference lets the registry reach the connected service without keeping it alive
        // once the system destroys it.
        ListenerRegistry.serviceRef = new WeakReference<>(this);
        BackgroundExecutor.execute(new DbSyncCallback(this, (byte) 2));
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        // Unused reads that make sure both holder classes are loaded
        ComponentName componentName = ListenerHolder.componentName;
        List<?> notificationList = ListenerRegistry.notificationList;
        ListenerRegistry.serviceRef = null;
        // Replacing the list with the shared empty instance means readers see no notifications
        // after a disconnect rather than the last list.
        ListenerRegistry.notificationList = EmptyItems.INSTANCE;
        android.content.Context externalContext = getApplicationContext();
        // The cleanup task gets the application context, which remains usable after this listener
        // has disconnected.
        BackgroundExecutor.execute(new ListenerCleanupTask(externalContext, (byte) 4));
    }


    @Override
    public final void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        // Both post and remove events go through the same main-looper handler with the same delay,
        // so they run in the order they arrived.
        ResultRunnable taskRunnable=new ResultRunnable(this,sbn,(byte) 3);
        delayedHandler.postDelayed(taskRunnable, 100);
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");
        ResultRunnable resultRunnable=new ResultRunnable(this,sbn,(byte) 0);
        delayedHandler.postDelayed(resultRunnable, 100);
    }

    /**
     * Collects everything the launcher shows for one notification into a single Intent; isAdded is
     * copied unchanged into the "isAdded" extra.
     */
    public final void sendNotificationIntent(StatusBarNotification sbn, boolean isAdded) {
        boolean isGroupConversation = false;
        // Text fields start as empty strings, so their extras are still present when a
        // notification leaves a key out.
        String appName = "", infoText = "", template = "";
        CharSequence title = "", text = "", bigText = "", summaryText = "";

        CharSequence conversationTitle = "";
        CharSequence titleBig = "";
        CharSequence substName = "";
        CharSequence subText = "";

        boolean isIndeterminate = false;
        boolean showChronometer = false;
        int progress = 0;
        int progressMax = 0;

        Notification notification = sbn.getNotification();
        String packageName = sbn.getPackageName();

        // If the package cannot be resolved, the exception is logged and appName stays "", so the
        // intent is still built.
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA);
            // getApplicationLabel returns a CharSequence, so it is converted to a plain String.
            appName = getPackageManager().getApplicationLabel(ai).toString();
        } catch (Exception ex) {
            ErrorLog.logException("NotificationService", ex);
        }

        String ticker = notification.tickerText != null ? notification.tickerText.toString() : null;
        Bitmap largeIcon = null;
        if (sbn.getNotification().getLargeIcon() != null) {
            largeIcon = LauncherUtil.drawableToBitmap(context, sbn.getNotification().getLargeIcon().loadDrawable(context), 50);
        }

        if (sbn.getNotification().extras != null) {
            Bundle extras = sbn.getNotification().extras;
            // The template extra holds a style class name; a missing or null value leaves template
            // as "".
            if (extras.containsKey(Notification.EXTRA_TEMPLATE) && extras.get(Notification.EXTRA_TEMPLATE) != null) {
                template = sbn.getNotification().extras.get(Notification.EXTRA_TEMPLATE).toString();
                if (!TextUtils.isEmpty(template)) {
                    // Keeps only the part after "$", so "android.app.Notification$BigTextStyle"
                    // becomes "BigTextStyle"; with no "$", indexOf gives -1 and substring(0) keeps
                    // the whole string.
                    int pos = template.indexOf("$");
                    template = template.substring(pos + 1);
                }
            }

            if (extras.containsKey(Notification.EXTRA_INFO_TEXT) && extras.getString(Notification.EXTRA_INFO_TEXT) != null) {
                infoText = extras.getString(Notification.EXTRA_INFO_TEXT, "");
            }

            if (extras.containsKey(Notification.EXTRA_TITLE) && extras.getCharSequence(Notification.EXTRA_TITLE) != null) {
                title = extras.getCharSequence(Notification.EXTRA_TITLE, "");
            }

            if (extras.containsKey(Notification.EXTRA_PROGRESS_MAX)) {
                progressMax = extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0);
            }

            if (extras.containsKey(Notification.EXTRA_PROGRESS)) {
                progress = extras.getInt(Notification.EXTRA_PROGRESS, 0);
            }

            if (extras.containsKey(Notification.EXTRA_PROGRESS_INDETERMINATE)) {
                isIndeterminate = extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE, false);
            }

            if (extras.containsKey(Notification.EXTRA_SHOW_CHRONOMETER)) {
                showChronometer = extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER, false);
            }

            if (extras.containsKey(Notification.EXTRA_SUMMARY_TEXT) && extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT) != null) {
                summaryText = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT, "");
            }

            if (extras.containsKey(Notification.EXTRA_TITLE_BIG) && extras.getCharSequence(Notification.EXTRA_TITLE_BIG) != null) {
                titleBig = extras.getCharSequence(Notification.EXTRA_TITLE_BIG, "");
            }

            // Bundle.getString yields null when the stored value is not a String, so a non-String
            // substitute name is left as "".
            if (extras.containsKey("android.substName") && extras.getString("android.substName") != null) {
                substName = extras.getString("android.substName", "");
            }

            if (extras.containsKey(Notification.EXTRA_SUB_TEXT) && extras.getCharSequence(Notification.EXTRA_SUB_TEXT) != null) {
                subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT, "");
            }

            if (extras.containsKey(Notification.EXTRA_TEXT) && extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
                text = extras.getCharSequence(Notification.EXTRA_TEXT, "");
            }

            if (extras.containsKey(Notification.EXTRA_BIG_TEXT) && extras.getCharSequence(Notification.EXTRA_BIG_TEXT) != null) {
                bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT, "");
            }

            if (extras.containsKey(Notification.EXTRA_CONVERSATION_TITLE)) {
                conversationTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "");
            }
            // EXTRA_IS_GROUP_CONVERSATION exists only from API 28, so older devices always send
            // false.
            if (Build.VERSION.SDK_INT >= 28) {
                if (extras.containsKey(Notification.EXTRA_IS_GROUP_CONVERSATION)) {
                    isGroupConversation = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, false);
                }
            }
        }

        String id = String.valueOf(sbn.getId());

        Bitmap icon = null;
        try {
            // The small icon is a resource id in the posting app, so it must be loaded through
            // that package's context, not this app's resources.
            Context remotePackageContext = createPackageContext(packageName, 0);
            Drawable drawable = remotePackageContext.getDrawable(sbn.getNotification().icon);
            if (drawable != null) {
                icon = LauncherUtil.drawableToBitmap(null, drawable, 20);
            }
        } catch (Exception | OutOfMemoryError exception) {
            ErrorLog.logException("NotificationService", exception);
        }

        Intent intent = new Intent("from_notification_service" + context.getPackageName());
        intent.putExtra("isGroupConversation", isGroupConversation);
        // "isAppGroup" is added only on API 30 and up, and "uId" only on API 29 and up, so
        // receivers must allow those extras to be absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra("isAppGroup", sbn.isAppGroup());
        }
        intent.putExtra("isGroup", sbn.isGroup());
        intent.putExtra("isOngoing", sbn.isOngoing());
        intent.putExtra("tag", sbn.getTag());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.putExtra("uId", sbn.getUid());
        }
        intent.putExtra("template", template);
        intent.putExtra("group_key", sbn.getGroupKey());
        intent.putExtra("color", sbn.getNotification().color);
        intent.putExtra("key", sbn.getKey());
        intent.putExtra("id", id);
        intent.putExtra("package", packageName);
        intent.putExtra("ticker", ticker);
        intent.putExtra("appName", appName);
        intent.putExtra("title", title);
        intent.putExtra("isAdded", isAdded);
        intent.putExtra("postTime", sbn.getNotification().when);
        intent.putExtra("text", text);
        intent.putExtra("bigText", bigText);
        intent.putExtra("isClearable", sbn.isClearable());
        intent.putExtra("largeIcon", largeIcon);

        // Only media-style notifications with a large icon get a Palette pass, which runs
        // synchronously here; when no light vibrant swatch is found, "senderLightVibrant" is left
        // out.
        if ("MediaStyle".equals(template) && largeIcon != null) {
            Palette.Builder generator = new Palette.Builder(largeIcon);
            Palette themeState = generator.generate();
            Palette.Swatch lightVibrantInfo = themeState.getSwatchForTarget(Target.LIGHT_VIBRANT);
            if (lightVibrantInfo != null) {
                intent.putExtra("senderLightVibrant", lightVibrantInfo.getRgb());
            }
        }

        intent.putExtra("substName", substName);
        intent.putExtra("subText", subText);
        intent.putExtra("titleBig", titleBig);
        intent.putExtra("summaryText", summaryText);
        intent.putExtra("info_text", infoText);
        intent.putExtra("progressMax", progressMax);
        intent.putExtra("progress", progress);
        intent.putExtra("conversation_title", conversationTitle);
        intent.putExtra("progressIndeterminate", isIndeterminate);
        intent.putExtra("showChronometer", showChronometer);

        if (sbn.getNotification().extras.get(Notification.EXTRA_PICTURE) != null) {
            Bitmap picture = sbn.getNotification().extras.getParcelable(Notification.EXTRA_PICTURE);
            if (picture != null) {
                int w = picture.getWidth(), h = picture.getHeight();
                // Downscales so the longer side is at most 1080: a 2160x1440 picture gets scale
                // 0.5 and becomes 1080x720, while a 1000x800 one is sent unchanged.
                int max = Math.max(w, h), maxTarget = 1080;
                if (max > maxTarget) {
                    float scale = (float) maxTarget / max;
                    float dstW = w * scale;
                    float dstH = h * scale;
                    try {
                        // Math.max(1, …) stops a very thin image from rounding to zero: 20000x10
                        // gives a height of 0.54, which rounds to 1. If scaling throws, the
                        // unscaled picture is still sent.
                        picture = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(dstW)), Math.max(1, Math.round(dstH)), true);
                    } catch (Exception ex) {
                        ErrorLog.logException("NotificationService", ex);
                    }
                }
                intent.putExtra("picture", picture);
            }
        }

        if (sbn.getNotification().actions != null && sbn.getNotification().actions.length > 0) {
            Notification.Action[] actions = sbn.getNotification().actions;
            // The capacity of 3 is only an initial size hint; the list grows to hold every action
            // the notification has.
            ArrayList<ActionParsable> actionParsableList = new ArrayList<>(3);

            boolean contextual = false;
            for (Notification.Action action : actions) {
                boolean allowGeneratedReplies = action.getAllowGeneratedReplies();

                // Before API 28 the semantic action is read from the support-library extra, and 0
                // is used when that key is absent.
                int semanticAction = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    semanticAction = action.getSemanticAction();
                } else {
                    semanticAction = action.getExtras().getInt("android.support.action.semanticAction", 0);
                }

                int icon0 = action.icon;
                CharSequence title0 = action.title;
                PendingIntent intent0 = action.actionIntent;
                Bundle extras = action.getExtras();
                RemoteInput[] remoteInputs = action.getRemoteInputs();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        // isContextual is looked up by reflection; if the lookup or the call
                        // fails, the exception is logged and the action is still added.
                        Method method = Notification.Action.class.getMethod("isContextual");
                        contextual = (boolean) method.invoke(action);
                    } catch (Exception exception) {
                        ErrorLog.logException("NotificationService", exception);
                    }

                    actionParsableList.add(new ActionParsable(title0, intent0, extras, remoteInputs, allowGeneratedReplies, semanticAction, contextual, icon0));
                } else {
                    actionParsableList.add(new ActionParsable(title0, intent0, extras, remoteInputs, allowGeneratedReplies, semanticAction, contextual, icon0));
                }
            }

            intent.putExtra("actions", actionParsableList);
        }

        // The bundled launcher icon stands in when the app's small icon could not be loaded, so
        // the "icon" extra is always set.
        if (icon == null) {
            Drawable drawable = context.getDrawable(R.drawable.android_icon);
            Bitmap bitmap = LauncherUtil.drawableToBitmap(null, drawable, 20);
            intent.putExtra("icon", bitmap);
        } else {
            intent.putExtra("icon", icon);
        }
        // contentIntent is passed as is and is null for notifications that have no tap action.
        intent.putExtra("pendingIntent", sbn.getNotification().contentIntent);

        // The finished intent goes to a LaunchTask with code 0 on the main-thread handler, so it
        // runs after the current message, not inside this call.
        LaunchTask task=new LaunchTask(this,intent,(byte) 0);
        handler.post(task);
    }

}
