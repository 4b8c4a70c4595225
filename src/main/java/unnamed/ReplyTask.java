package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.model.ActionParsable;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Click on a notification action (kind 0: DispatchTask2 kind 18 fires it or opens the reply row)
 * or on the reply row's send button (kind 1: the typed text goes into the action's intent).
 * notification is the Notification for kind 0 and the list of its actions for kind 1; taskType
 * is the index of the action.
 */
public final class ReplyTask implements View.OnClickListener {
    public final CustomNotificationAdapter holder;
    public final Object notification;
    public final int taskType;
    public final View view;
    public final byte kind;

    public ReplyTask(CustomNotificationAdapter holder, Object notification, int taskType, View view, byte kind) {
        this.holder = holder;
        this.notification = notification;
        this.taskType = taskType;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 0) {
            new DispatchTask2(this, (byte) 18).run();
            return;
        }
        ActionParsable action = ((ArrayList<ActionParsable>) notification).get(taskType);
        EditText input = view.findViewById(R.id.et_reply);
        Intent fillIn = new Intent();
        Bundle results = new Bundle();
        for (RemoteInput remoteInput : action.remoteInputs) {
            results.putCharSequence(remoteInput.getResultKey(), input.getText().toString());
        }
        RemoteInput.addResultsToIntent(action.remoteInputs, fillIn, results);
        try {
            IntentHelper.send(holder.context, action.pendingIntent, fillIn);
            input.setText("");
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorLog.error("CustomNotificationAdapter", e);
        }
    }
}
