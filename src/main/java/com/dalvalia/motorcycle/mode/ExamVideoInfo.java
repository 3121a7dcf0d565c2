package com.dalvalia.motorcycle.mode;

/**
 * A 科目二/科目三 exam video: exposure is the view count, pass the pass rate text.
 */
public class ExamVideoInfo {
    private int id;
    private String name;
    private String coverUrl;
    private String videoUrl;
    private int exposure;
    private String pass;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getExposure() {
        return exposure;
    }

    public String getPass() {
        return pass;
    }
}
