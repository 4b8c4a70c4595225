package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The rows of the gesture settings list: each home screen gesture with the action it is set to.
 * Tapping a row opens the action chooser for that gesture (request code 54).
 */
public final class GestureAdapter extends ProgressDialogHelper {
    /** The gesture names under which their actions are stored. */
    public static final String[] NAMES = {"swipe_up", "swipe_down"};
    public static final int[] TITLES = {R.string.gesture_swipe_up, R.string.gesture_swipe_down};

    public final GestureSettings activity;

    public GestureAdapter(GestureSettings activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gesture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_gesture_title)).setText(TITLES[position]);
        Object action = activity.gestureMap.get(NAMES[position]);
        ((TextView) row.findViewById(R.id.tv_gesture_action)).setText(
                action != null ? action.toString() : activity.getString(R.string.gesture_action_default));
        row.setOnClickListener(v -> {
            int pos = holder.getItemPosition();
            if (pos < 0) return;
            // The chooser's reveal grows from the tapped row.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            Intent intent = new Intent(activity, ChooseActionActivity.class);
            intent.putExtra("gesture_name", NAMES[pos]);
            intent.putExtra("x", location[0] + v.getWidth() / 2);
            intent.putExtra("y", location[1] + v.getHeight() / 2);
            activity.startActivityForResult(intent, 54);
        });
    }
}
