package com.dalvalia.motorcycle.mode;

import java.util.List;

/**
 * A page of news items; items is the total count.
 */
public class TotalJiaKaoInfo {
    private int items;
    private List<JiaKaoInfo> data;

    public int getItems() {
        return items;
    }

    public List<JiaKaoInfo> getData() {
        return data;
    }
}
