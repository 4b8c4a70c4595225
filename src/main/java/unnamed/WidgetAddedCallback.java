package unnamed;

/** Closes the widget picker once its widget is on the desktop. */
public final class WidgetAddedCallback implements Runnable {
    public final WidgetPickerDialog picker;

    public WidgetAddedCallback(WidgetPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.showDialog();
    }
}
