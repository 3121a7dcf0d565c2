/*
 * Plain mutable holder for the two texts of one list row, filled through its setters; both fields
 * stay null until set.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A row of a study-day list.
 */
public class OneDayBean {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
