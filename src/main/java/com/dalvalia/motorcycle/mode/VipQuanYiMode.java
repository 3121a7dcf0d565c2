package com.dalvalia.motorcycle.mode;

/**
 * A row of the VIP benefits table.
 */
public class VipQuanYiMode {
    private String nameLeft;
    private String nameContentTop;
    private String nameContentBottom;

    public VipQuanYiMode(String nameLeft, String nameContentTop, String nameContentBottom) {
        this.nameLeft = nameLeft;
        this.nameContentTop = nameContentTop;
        this.nameContentBottom = nameContentBottom;
    }

    public String getNameLeft() {
        return nameLeft;
    }

    public String getNameContentTop() {
        return nameContentTop;
    }

    public String getNameContentBottom() {
        return nameContentBottom;
    }
}
