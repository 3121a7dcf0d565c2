/*
 * Holds three int counters taken from server data; with no setters or constructor arguments, they
 * stay 0 when absent.
 */
package com.dalvalia.motorcycle.mode;

/**
 * The server-kept free-use counters (subject, video, subjectSkill).
 */
public class LimitInfo {
    private int subject;
    private int video;
    private int subjectSkill;

    public int getSubject() {
        return subject;
    }

    public int getVideo() {
        return video;
    }

    public int getSubjectSkill() {
        return subjectSkill;
    }
}
