package unnamed;

import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.ActionParsable;
import com.calroro.w10launcher.model.Notification;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * The action center's list of notifications. A tap opens a notification; the arrow opens its
 * actions, its long text, or the child notifications of a group.
 */
public final class CustomNotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context context;
    public final ArrayList<Notification> notifications;

    public CustomNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        if (notification.senderIcon != null) {
            holder.senderIcon.setVisibility(View.VISIBLE);
            holder.senderIcon.setImageBitmap(notification.senderIcon);
        } else {
            holder.senderIcon.setImageResource(0);
            holder.senderIcon.setVisibility(View.GONE);
        }
        holder.title.setText(notification.app_name);
        setText(holder.text, notification.tv_title);
        setText(holder.subText, notification.tv_text);
        holder.actionContainer.removeAllViews();
        holder.actionContainer.setVisibility(View.GONE);
        holder.collapsibleView.setVisibility(View.GONE);
        holder.customView.removeAllViews();
        addCustomView(notification, holder.customView);
        holder.expandCollapseIcon.setImageResource(R.drawable.down_arrow);
        // The arrow is only offered when there is more to show.
        boolean expandable = notification.actions != null || !isEmpty(notification.bigText) || !notification.keyMap.isEmpty();
        holder.expandCollapseIcon.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte) 0));
        holder.expandCollapseIcon.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte) 1));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** Redraws the list after notifications were added or removed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Shows text in view, or hides the view when there is no text. */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** True for null and for text that is only blanks. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Adds the notification's picture, when it has one, to container. */
    public void addCustomView(Notification notification, LinearLayout container) {
        if (notification.picture == null) {
            return;
        }
        ImageView pictureView = new ImageView(context);
        pictureView.setAdjustViewBounds(true);
        pictureView.setImageBitmap(notification.picture);
        container.addView(pictureView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a button for each action of the notification to container. An action that takes a
     * reply opens the reply row (the first child of container's parent); the others fire their
     * intent and close the row.
     */
    public void addActions(Notification notification, LinearLayout container) {
        ArrayList<ActionParsable> actions = notification.actions;
        for (int i = 0; i < actions.size(); i++) {
            ActionParsable action = actions.get(i);
            TextView button = new TextView(context);
            button.setText(action.title);
            int padding = (int) LauncherUtil.dpToPx(8.0f, context);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(view -> {
                if (action.remoteInputs != null && action.remoteInputs.length > 0) {
                    openReply(action, container);
                    return;
                }
                try {
                    IntentHelper.send(context, action.pendingIntent, null);
                } catch (Exception e) {
                    ErrorLog.error("CustomNotificationAdapter", e);
                }
                if (!notification.template.equals("MediaStyle")) {
                    container.setVisibility(View.GONE);
                }
            });
            container.addView(button);
        }
    }

    /** Shows the reply row; its send button puts the typed text into the action's intent. */
    private void openReply(ActionParsable action, LinearLayout container) {
        View replyView = ((LinearLayout) container.getParent()).getChildAt(0);
        if (replyView == null) {
            return;
        }
        replyView.setVisibility(View.VISIBLE);
        EditText input = replyView.findViewById(R.id.et_reply);
        input.setHint(action.remoteInputs[0].getLabel());
        View send = replyView.findViewById(R.id.iv_send_reply);
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(view -> {
            Intent fillIn = new Intent();
            Bundle results = new Bundle();
            for (RemoteInput remoteInput : action.remoteInputs) {
                results.putCharSequence(remoteInput.getResultKey(), input.getText().toString());
            }
            RemoteInput.addResultsToIntent(action.remoteInputs, fillIn, results);
            try {
                IntentHelper.send(context, action.pendingIntent, fillIn);
                input.setText("");
                replyView.setVisibility(View.GONE);
            } catch (Exception e) {
                ErrorLog.error("CustomNotificationAdapter", e);
            }
        });
    }
}
