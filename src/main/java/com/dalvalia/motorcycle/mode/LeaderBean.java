package com.dalvalia.motorcycle.mode;

/**
 * A leaderboard row: best score and its time ("M分S秒").
 */
public class LeaderBean {
    private int score;
    private String timeStr;
    private String userName;
    private String userImg;

    public int getScore() {
        return score;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }
}
