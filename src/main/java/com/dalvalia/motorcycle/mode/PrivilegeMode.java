/*
 * Mutable holder of one list row, filled through setters: two texts and an icon given as an int.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A row of the VIP privileges list.
 */
public class PrivilegeMode {
    /**
     * The getter and setter follow the field's spelling, so any property-name mapping must use
     * tittle.
     */
    private String tittle;
    private String detail;
    private int icon;

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
