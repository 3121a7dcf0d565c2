package com.dalvalia.motorcycle.mode;

/**
 * Switches the question pages between answer mode (0) and study mode (1); the value is read
 * back as the position of the selected mode tab.
 */
public class SelectMode {
    private int position;

    public SelectMode(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
