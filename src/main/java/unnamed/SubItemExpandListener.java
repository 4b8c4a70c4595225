/*
 * Toggles one child notification of an expanded group open or closed on each click. The action
 * row's visibility is the only record of which state it is in. Collapsing hides the actions and
 * the reply area and puts back the short text. Expanding shows the long text when there is one and
 * rebuilds the action buttons through the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.model.Notification;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The arrow of one child notification in an expanded group: opens or closes the child's actions
 * and long text.
 */
public final class SubItemExpandListener implements View.OnClickListener {
    public final CustomNotificationAdapter adapter;
    public final LinearLayout actionContainer;
    public final ImageView expandCollapseIcon;
    public final RelativeLayout replyContainer;
    public final TextView textView;
    public final Notification notification;
    /** Key of the child in notification.keyMap. */
    public final String key;

    public SubItemExpandListener(CustomNotificationAdapter adapter, LinearLayout actionContainer, ImageView expandCollapseIcon,
            RelativeLayout replyContainer, TextView textView, Notification notification, String key) {
        this.adapter = adapter;
        this.actionContainer = actionContainer;
        this.expandCollapseIcon = expandCollapseIcon;
        this.replyContainer = replyContainer;
        this.textView = textView;
        this.notification = notification;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // The child is looked up again on every click, so a child no longer in keyMap makes the
        // click do nothing.
        Notification child = notification.keyMap.get(key);
        if (child == null) {
            return;
        }
        // A visible action row means the child is open, so this click closes it.
        if (actionContainer.getVisibility() == View.VISIBLE) {
            expandCollapseIcon.setImageResource(R.drawable.down_arrow);
            actionContainer.setVisibility(View.GONE);
            replyContainer.setVisibility(View.GONE);
            CustomNotificationAdapter.setText(textView, child.tv_text);
            return;
        }
        // With empty bigText, the text view keeps whatever it already shows.
        if (!CustomNotificationAdapter.isEmpty(child.bigText)) {
            CustomNotificationAdapter.setText(textView, child.bigText);
        }
        expandCollapseIcon.setImageResource(R.drawable.up_arrow_action_center);
        actionContainer.setVisibility(View.VISIBLE);
        // Old buttons are cleared first, so expanding again does not stack duplicate actions.
        actionContainer.removeAllViews();
        // With no actions the row is still shown, but empty and with the padding it last had.
        if (child.actions != null) {
            // Gives 10dp above the buttons and 5dp below them, converted to pixels with the
            // adapter's context.
            actionContainer.setPadding(0, (int) LauncherUtil.dpToPx(10.0f, adapter.context), 0, (int) LauncherUtil.dpToPx(5.0f, adapter.context));
            adapter.addActions(child, actionContainer);
        }
    }
}
