package com.dalvalia.motorcycle.mode;

/**
 * The VIP level (0 none, 1 platinum, 2 high, 3 basis) and its end time.
 */
public class IsVipMode {
    private int type;
    private String stopTime;

    public int getType() {
        return type;
    }

    public String getStopTime() {
        return stopTime;
    }
}
