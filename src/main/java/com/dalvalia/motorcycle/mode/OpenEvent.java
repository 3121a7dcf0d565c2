package com.dalvalia.motorcycle.mode;

/**
 * Asks the question page at position (0-based) to show its answer when isOpen is 1.
 */
public class OpenEvent {
    private int isOpen;
    private int position;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
