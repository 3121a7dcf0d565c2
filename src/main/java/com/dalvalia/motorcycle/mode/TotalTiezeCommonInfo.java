package com.dalvalia.motorcycle.mode;

import java.util.List;

/**
 * A page of post comments; items is the total count.
 */
public class TotalTiezeCommonInfo {
    private int items;
    private List<TiezeCommonInfo> data;

    public int getItems() {
        return items;
    }

    public List<TiezeCommonInfo> getData() {
        return data;
    }
}
