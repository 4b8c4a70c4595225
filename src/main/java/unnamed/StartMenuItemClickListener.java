package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuGridItem;

public final class StartMenuItemClickListener implements View.OnClickListener {

    public final StartMenuGridAdapter adapter;

    public final int position;

    public StartMenuItemClickListener(StartMenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StartMenuGridAdapter adapter = this.adapter;
        MainActivity activity = (MainActivity) adapter.activity;
        activity.showStartMenuGrid(false);

        MainActivity mainActivity = (MainActivity) activity;
        int scrollToPosition = ((StartMenuGridItem) adapter.items.get(position)).getPosition();

        RecyclerView.LayoutManager layoutManager = mainActivity.startMenuList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollToPosition, 0);
        } else {
            mainActivity.startMenuList.scrollToPosition(scrollToPosition);
        }
    }
}
