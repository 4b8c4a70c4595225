package unnamed;

import android.widget.EditText;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The UI step of a desktop rename (MultiTaskRunnable kind 10), on the main thread. Kind 0: the new
 * name is taken on this page, which a toast says; kind 1: the rename was stored, and the page
 * loads its items again.
 */
public final class RenameUiTask implements Runnable {
    public final MultiTaskRunnable rename;
    public final byte kind;

    public RenameUiTask(MultiTaskRunnable rename, byte kind) {
        this.rename = rename;
        this.kind = kind;
    }

    @Override
    public void run() {
        NetResponse request = (NetResponse) this.rename.firstArg;
        MainActivity activity = (MainActivity) request.owner;
        if (!activity.isReady()) {
            return;
        }
        if (this.kind == 0) {
            String name = ((EditText) this.rename.secondArg).getText().toString();
            ToastUtils.makeText(activity, activity.getString(R.string.fm_name_exists, name), 1).show();
            return;
        }
        request.homeView.runWhenReady(null);
    }
}
