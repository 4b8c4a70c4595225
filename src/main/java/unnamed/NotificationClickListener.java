/*
 * Click handler for a row of the launcher's notification list, whose behaviour is fixed by a byte
 * passed at construction. The opening path sends the pending intent of the notification at the
 * holder's current position, then removes a clearable one both through a removal task on
 * MainActivity and from the adapter's list. It then collapses the row unless the template is
 * MediaStyle. The toggle path swaps between the short text with the custom view and the big text
 * with either action buttons or one inflated sub-row per grouped message in keyMap, each sub-row
 * getting its own expand and click listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;
import com.protheme.launcher.winx2.launcher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {
    public final byte actionType;
    public final CustomNotificationAdapter adapter;
    public final NotificationViewHolder holder;
    /**
     * The notification bound when the listener was made; the opening path looks up the item at the
     * holder's current position instead.
     */
    public final Notification notification;

    public NotificationClickListener(
            CustomNotificationAdapter adapter, NotificationViewHolder holder, Notification notification, byte actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
        this.notification = notification;
    }

    // Type 0 opens the tapped notification; any other type toggles its expanded view.
    @Override
    public final void onClick(View view) {
        byte type = actionType;
        NotificationViewHolder viewHolder = holder;
        switch (type) {
            case 0:
                CustomNotificationAdapter listAdapter = adapter;
                Context context = listAdapter.context;
                ArrayList<Notification> notifications = listAdapter.notifications;
                try {
                    // The position is read at click time because rows shift as items are removed;
                    // -1 or an index past the end returns at once, skipping the collapse below
                    // too.
                    int i = viewHolder.getItemPosition();
                    if (i == -1 || i >= notifications.size()) {
                        return;
                    }
                    Notification notification = notifications.get(i);
                    // The intent is sent before any removal, so if sending throws, the removal is
                    // skipped and the error is only logged.
                    IntentHelper.send(context, notification.pendingIntent, null);
                    if (notification.isClearable) {
                        MainActivity mainActivity = (MainActivity) context;
                        // Removal of the system notification runs as a task on the hosting
                        // activity; the cast requires the adapter's context to be a MainActivity.
                        mainActivity.runTask(new NotificationRemovalTask(mainActivity, notification.app_name, notification.pack, true, (byte) 1));

                        // The entry is dropped from the list and the adapter refreshed right away,
                        // so the row disappears without waiting for the task.
                        notifications.remove(i);
                        listAdapter.refresh();
                    }
                } catch (Exception e) {
                    // Any failure, including a ClassCastException from the activity cast, is
                    // logged and the collapse below still runs.
                    ErrorLog.error("CustomNotificationAdapter", e);
                }
                // This reads the listener's own notification field, because the local looked up by
                // position is scoped to the try block.
                if (!notification.template.equals("MediaStyle")) {
                    viewHolder.expandCollapseIcon.setImageResource(R.drawable.down_arrow);
                    viewHolder.actionContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                CustomNotificationAdapter expandAdapter = adapter;
                Context context2 = expandAdapter.context;
                TextView tv_title = viewHolder.subText;
                ImageView notification_expand_collapse_icon = viewHolder.expandCollapseIcon;
                LinearLayout ll_CustomView = viewHolder.customView;
                LinearLayout ll_CustomViewAction = viewHolder.actionContainer;
                // A visible action container means the row is expanded, so this branch collapses
                // it.
                if (ll_CustomViewAction.getVisibility() == View.VISIBLE) {
                    notification_expand_collapse_icon.setImageResource(R.drawable.down_arrow);
                    ll_CustomViewAction.setVisibility(View.GONE);
                    viewHolder.collapsibleView.setVisibility(View.GONE);
                    // Collapse rebuilds the custom view from scratch, dropping any sub-rows added
                    // while expanded.
                    CustomNotificationAdapter.setText(tv_title, notification.tv_text);
                    ll_CustomView.removeAllViews();
                    expandAdapter.addCustomView(notification, ll_CustomView);
                    return;
                }
                // Big text replaces the short text only when it is non-empty; otherwise the
                // current text stays.
                if (!CustomNotificationAdapter.isEmpty(notification.bigText)) {
                    CustomNotificationAdapter.setText(tv_title, notification.bigText);
                }
                notification_expand_collapse_icon.setImageResource(R.drawable.up_arrow_action_center);
                ll_CustomViewAction.setVisibility(View.VISIBLE);
                // Both containers are emptied first so repeated expands do not stack duplicate
                // views.
                ll_CustomViewAction.removeAllViews();
                ll_CustomView.removeAllViews();
                // A notification with actions shows those buttons and gets no per-message
                // sub-rows.
                if (notification.actions != null) {
                    expandAdapter.addActions(notification, ll_CustomViewAction);
                    // The 10dp top and 5dp bottom padding applies only with actions; the sub-row
                    // path resets it to 0 at the end.
                    ll_CustomViewAction.setPadding(0, (int) LauncherUtil.dpToPx(10.0f, context2), 0, (int) LauncherUtil.dpToPx(5.0f, context2));
                    return;
                }
                LinearLayout ll_commonNotificationView = viewHolder.customView;
                // One sub-row per keyMap entry whose value is non-null, in the key set's iteration
                // order.
                for (String key : notification.keyMap.keySet()) {
                    if (notification.keyMap.get(key) != null) {
                        // Inflated with a null parent, so the row's parameters come from the
                        // container when it is added.
                        View subViewItem = LayoutInflater.from(context2).inflate(R.layout.notification_list_sub_item, null);
                        TextView tv_subItemAppTitle = subViewItem.findViewById(R.id.tv_app_title);
                        TextView tv_subItemTitle = subViewItem.findViewById(R.id.tv_text);
                        TextView tv_subItemText = subViewItem.findViewById(R.id.sub_tv_text);
                        CircleImageView civ_subItemSenderIcon = subViewItem.findViewById(R.id.civ_senderIcon);
                        LinearLayout ll_subItemCustomView = subViewItem.findViewById(R.id.notification_action_container);
                        RelativeLayout rl_subItemMaterialCustomView = subViewItem.findViewById(R.id.notification_material_reply_container);
                        ImageView iv_subItemExpandCollapse = subViewItem.findViewById(R.id.arrow_iv);
                        ImageView iv_subItemPicture = subViewItem.findViewById(R.id.notification_picture);
                        Objects.requireNonNull(notification.keyMap.get(key));
                        // The sender icon shows only when present; otherwise the image is cleared
                        // and the view hidden.
                        if (notification.keyMap.get(key).senderIcon != null) {
                            civ_subItemSenderIcon.setVisibility(View.VISIBLE);
                            Objects.requireNonNull(notification.keyMap.get(key));
                            civ_subItemSenderIcon.setImageBitmap(notification.keyMap.get(key).senderIcon);
                        } else {
                            civ_subItemSenderIcon.setImageResource(0);
                            civ_subItemSenderIcon.setVisibility(View.GONE);
                        }
                        Objects.requireNonNull(notification.keyMap.get(key));
                        if (notification.keyMap.get(key).picture != null) {
                            Objects.requireNonNull(notification.keyMap.get(key));
                            iv_subItemPicture.setImageBitmap(notification.keyMap.get(key).picture);
                        } else {
                            iv_subItemPicture.setImageBitmap(null);
                        }
                        Objects.requireNonNull(notification.keyMap.get(key));
                        if (notification.keyMap.get(key).picture != null) {
                            ImageView iv_subItemPicture2 = subViewItem.findViewById(R.id.notification_picture);
                            Objects.requireNonNull(notification.keyMap.get(key));
                            iv_subItemPicture2.setImageBitmap(notification.keyMap.get(key).picture);
                        } else {
                            ((ImageView) subViewItem.findViewById(R.id.notification_picture)).setImageBitmap(null);
                        }
                        Objects.requireNonNull(notification.keyMap.get(key));
                        long time = notification.keyMap.get(key).postTime;
                        File file = LauncherUtil.clipboardFile;
                        String temp = null;
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Only post times above zero and not in the future get a relative label;
                        // other times leave the text null.
                        if (time <= currentTime && time > 0) {
                            long ago = currentTime - time;
                            // Ranges in milliseconds: under 60000 gives now, under 3000000 whole
                            // minutes, under 86400000 whole hours, and 172800000 or more whole
                            // days; for example ago 7200000 gives 7200000 / 3600000 = 2.
                            if (ago < 60000) {
                                temp = "now";
                            } else if (ago < 120000) {
                                temp = "";
                            } else if (ago < 3000000) {
                                StringBuilder stringBuilder = new StringBuilder();
                                temp = MathUtils.join(stringBuilder, ago / 60000, "");
                            } else if (ago < 5400000) {
                                temp = "";
                            } else if (ago < 86400000L) {
                                StringBuilder stringBuilder2 = new StringBuilder();
                                temp = MathUtils.join(stringBuilder2, ago / 3600000, "");
                            } else if (ago < 172800000L) {
                                temp = "";
                            } else {
                                StringBuilder stringBuilder3 = new StringBuilder();
                                temp = MathUtils.join(stringBuilder3, ago / 86400000L, "");
                            }
                        } else {
                            temp = null;
                        }
                        // The relative time is shown in the view found by the app-title id.
                        tv_subItemAppTitle.setText(temp);
                        Objects.requireNonNull(notification.keyMap.get(key));
                        CustomNotificationAdapter.setText(tv_subItemTitle, notification.keyMap.get(key).tv_title);
                        Objects.requireNonNull(notification.keyMap.get(key));
                        CustomNotificationAdapter.setText(tv_subItemText, notification.keyMap.get(key).tv_text);
                        Objects.requireNonNull(notification.keyMap.get(key));
                        // The arrow shows when the message has actions or non-empty big text;
                        // otherwise it is INVISIBLE rather than GONE, so it keeps its space in the
                        // layout.
                        if (notification.keyMap.get(key).actions != null) {
                            iv_subItemExpandCollapse.setVisibility(View.VISIBLE);
                        } else {
                            Objects.requireNonNull(notification.keyMap.get(key));
                            if (notification.keyMap.get(key).bigText.toString().isEmpty()) {
                                iv_subItemExpandCollapse.setVisibility(View.INVISIBLE);
                            } else {
                                iv_subItemExpandCollapse.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both listeners are bound to this entry's key, so taps act on that single
                        // message.
                        iv_subItemExpandCollapse.setOnClickListener(
                                new SubItemExpandListener(this.adapter, ll_subItemCustomView, iv_subItemExpandCollapse, rl_subItemMaterialCustomView, tv_subItemText, this.notification, key));
                        subViewItem.setOnClickListener(
                                new SubItemClickListener(this.adapter, this.notification, key, ll_commonNotificationView, subViewItem));
                        ll_commonNotificationView.addView(subViewItem);
                    }
                }
                // Clears any padding that an earlier expand with actions set.
                ll_CustomViewAction.setPadding(0, 0, 0, 0);
                return;
        }
    }


}
