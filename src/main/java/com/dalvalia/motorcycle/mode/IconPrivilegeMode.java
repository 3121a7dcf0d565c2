/*
 * Holds a perk's text and its int icon, both set through setters after the default constructor and
 * never checked.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A VIP perk shown with an icon.
 */
public class IconPrivilegeMode {
    private String info;
    private int icon;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
