/*
 * Holds one home-grid tile. Title and type are fixed by the constructor and can only be read,
 * while the int image resource is the one value that can be replaced later.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A tile of the old home grid.
 */
public class IndexData {
    private int imgRes;
    private String title;
    private int type;

    public IndexData(int imgRes, String title, int type) {
        this.imgRes = imgRes;
        this.title = title;
        this.type = type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
