package com.dalvalia.motorcycle.mode;

import java.util.ArrayList;

/**
 * A page of posts; items is the total count.
 */
public class TotalTiezeInfo {
    private int items;
    private ArrayList<TiezeInfo> data;

    public int getItems() {
        return items;
    }

    public ArrayList<TiezeInfo> getData() {
        return data;
    }
}
