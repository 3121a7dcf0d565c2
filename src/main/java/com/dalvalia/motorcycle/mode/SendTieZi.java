package com.dalvalia.motorcycle.mode;

/**
 * Posted after a post was published (type = its community type) or the city changed (type 8).
 */
public class SendTieZi {
    private boolean success;
    private int type;

    public SendTieZi(boolean success, int type) {
        this.success = success;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
