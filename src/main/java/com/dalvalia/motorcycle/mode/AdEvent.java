package com.dalvalia.motorcycle.mode;

/**
 * Posted when the app returns to the foreground (type 1).
 */
public class AdEvent {
    private int type;

    public AdEvent(int type) {
        this.type = type;
    }
}
