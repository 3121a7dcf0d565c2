/*
 * Stores one finished mock exam as a greenDAO row in EXAM_RECORD. A record is built either from
 * the full constructor or empty and then filled through setters; nothing here checks or derives
 * any value.
 */
package com.dalvalia.motorcycle.mode;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One finished mock exam (table EXAM_RECORD): date is the hand-in time in ms, scends the seconds used.
 */
@Entity
public class ExamRecord {
    /**
     * With autoincrement, SQLite never reuses the id of a deleted record, so ids keep rising.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A boxed Long, so it may be null; unboxing a null date throws NullPointerException.
     */
    private Long date;
    private String errorAnswers;
    private String ids;
    private String km;
    private int score;
    /**
     * Worked example: 754 seconds reads as 12 minutes 34 seconds, since 754 / 60 = 12 and 754 % 60
     * = 34.
     */
    private int scends;
    private int start;

    /**
     * Parameters follow the field order; id is normally null for a new record so that the database
     * assigns it.
     */
    public ExamRecord(Long id, Long date, String errorAnswers, String ids, String km, int score, int scends,
            int start) {
        this.id = id;
        this.date = date;
        this.errorAnswers = errorAnswers;
        this.ids = ids;
        this.km = km;
        this.score = score;
        this.scends = scends;
        this.start = start;
    }

    public ExamRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getErrorAnswers() {
        return this.errorAnswers;
    }

    public void setErrorAnswers(String errorAnswers) {
        this.errorAnswers = errorAnswers;
    }

    public String getIds() {
        return this.ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getKm() {
        return this.km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScends() {
        return this.scends;
    }

    public void setScends(int scends) {
        this.scends = scends;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
