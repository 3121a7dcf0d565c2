package com.dalvalia.motorcycle.mode;

/**
 * Asks the practice screen to play the audio at url.
 */
public class MusicMode {
    private String url;

    public MusicMode(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
