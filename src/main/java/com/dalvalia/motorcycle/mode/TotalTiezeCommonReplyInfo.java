package com.dalvalia.motorcycle.mode;

import java.util.List;

/**
 * A page of comment replies; items is the total count.
 */
public class TotalTiezeCommonReplyInfo {
    private int items;
    private List<TiezeCommonReplyInfo> data;

    public int getItems() {
        return items;
    }

    public List<TiezeCommonReplyInfo> getData() {
        return data;
    }
}
