/*
 * Carries one kind of change, chosen by the constructor used; the other kind's fields keep false
 * and 0.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A reading-setting change: either the night mode (settingBackgroud, oPen) or the font size
 * (settingSize, size 1–4).
 */
public class SettingInfo {
    private boolean settingBackgroud;
    private boolean oPen;
    private boolean settingSize;
    private int size;

    /**
     * Night-mode form: settingSize stays false and size stays 0; a boolean second argument selects
     * this overload.
     */
    public SettingInfo(boolean settingBackgroud, boolean oPen) {
        this.settingBackgroud = settingBackgroud;
        this.oPen = oPen;
    }

    /**
     * Font-size form: an int second argument selects this overload, and settingBackgroud and oPen
     * stay false.
     */
    public SettingInfo(boolean settingSize, int size) {
        this.settingSize = settingSize;
        this.size = size;
    }

    public boolean isSettingBackgroud() {
        return settingBackgroud;
    }

    public boolean isSettingSize() {
        return settingSize;
    }

    public int getSize() {
        return size;
    }

    public boolean isOPen() {
        return oPen;
    }
}
