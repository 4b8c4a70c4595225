package com.calroro.w10launcher.model;

/**
 * The device's memory use at one moment: used and total RAM in gigabytes, and the used share in
 * percent.
 */
public class MemoryStatus {
    public final float usedGb;
    public final float totalGb;
    public final int usedPercent;

    public MemoryStatus(float usedGb, float totalGb, int usedPercent) {
        this.usedGb = usedGb;
        this.totalGb = totalGb;
        this.usedPercent = usedPercent;
    }
}
