package unnamed;

import com.protheme.launcher.winx2.launcher.R;

/** Closes the widget picker once its widget is on the desktop and says so; tells the user when it could not be added. */
public final class WidgetAddedCallback implements WidgetAddCallback {
    public final WidgetPickerDialog picker;

    public WidgetAddedCallback(WidgetPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onWidgetAdded() {
        picker.dismissDialog();
        new MainActivityCallbacks(picker.activity, (byte) 5).onReady();
    }

    @Override
    public void onWidgetExists() {
        ToastUtils.makeText(picker.activity, R.string.widget_present, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWidgetFailed() {
        ToastUtils.makeText(picker.activity, R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
    }
}
