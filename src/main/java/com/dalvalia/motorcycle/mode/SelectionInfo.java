/*
 * Serializable state of one answer option; the option text is fixed at construction, while
 * imgStatus and mode have setters so the same object can be updated as the user answers or
 * switches modes.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;

/**
 * One option row of a question. imgStatus: 0 untouched, 1 right, 2 wrong. mode: 1 answer mode,
 * 2 study (answer shown), 3 timed exam.
 */
public class SelectionInfo implements Serializable {
    /**
     * Fixed version id keeps serialized options readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private String selection;
    private int imgStatus;
    private int mode;
    /**
     * Not set by the constructor, so it starts false until its setter is called.
     */
    private boolean settingFontSize;

    /**
     * Example: new SelectionInfo(text, 0, 1) is an untouched option in answer mode.
     */
    public SelectionInfo(String selection, int imgStatus, int mode) {
        this.selection = selection;
        this.imgStatus = imgStatus;
        this.mode = mode;
    }

    public String getSelection() {
        return selection;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isSettingFontSize() {
        return settingFontSize;
    }

    public void setSettingFontSize(boolean settingFontSize) {
        this.settingFontSize = settingFontSize;
    }
}
