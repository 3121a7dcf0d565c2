package com.dalvalia.motorcycle.mode;

/**
 * An app update notice: rank 1 optional, 2 forced; action 1 download url, 2 open the market.
 */
public class VersionData {
    private int rank;
    private int action;
    private String title;
    private String content;
    private String button;
    private String url;

    public int getRank() {
        return rank;
    }

    public int getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }
}
