package com.dalvalia.motorcycle.mode;

import java.util.List;

/**
 * A page of question videos; items is the total count.
 */
public class VideoMode {
    private int items;
    private List<DataBean> data;

    public int getItems() {
        return items;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A video and its cover picture.
     */
    public static class DataBean {
        private String url;
        private String cover;

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }
    }
}
