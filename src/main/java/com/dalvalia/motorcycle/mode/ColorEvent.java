package com.dalvalia.motorcycle.mode;

/**
 * Posted by a colour-blindness question page; pos is its page index (0–9).
 */
public class ColorEvent {
    private int pos;

    public ColorEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
