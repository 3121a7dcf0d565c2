/*
 * Read-only table row of one label and two content texts, exposed only through getters; unset
 * fields read null.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A row of the VIP benefits table.
 */
public class VipQuanYiMode {
    private String nameLeft;
    private String nameContentTop;
    private String nameContentBottom;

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
