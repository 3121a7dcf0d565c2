package com.dalvalia.motorcycle.mode;

import java.util.List;

/**
 * A group of the special-topic list: its title and item names.
 */
public class TopicMode {
    private String title;
    private List<String> items;

    public TopicMode(String title, List<String> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }
}
