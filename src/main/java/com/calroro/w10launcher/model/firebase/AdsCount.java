/*
 * Mutable bean with an int value, a start_native flag and an int icon_enabled, each read and
 * written only through its own getter and setter.
 */
package com.calroro.w10launcher.model.firebase;

public class AdsCount {

    private int value;
    private boolean start_native;

    public boolean isStart_native() {
        return start_native;
    }

    public void setStart_native(boolean start_native) {
        this.start_native = start_native;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Kept as an int, unlike start_native, so it can hold values other than 0 and 1.
     */
    private int icon_enabled;

    public int getIcon_enabled() {
        return icon_enabled;
    }

    public void setIcon_enabled(int icon_enabled) {
        this.icon_enabled = icon_enabled;
    }
}
