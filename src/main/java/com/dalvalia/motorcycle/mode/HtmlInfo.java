package com.dalvalia.motorcycle.mode;

/**
 * A web page link: title and url relative to the server address.
 */
public class HtmlInfo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
