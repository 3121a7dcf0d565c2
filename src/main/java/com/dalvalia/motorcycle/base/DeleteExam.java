/*
 * Holds an integer app type and a list of long exam ids through plain getters and setters; the
 * list is stored as given.
 */
package com.dalvalia.motorcycle.base;

import java.util.List;

public class DeleteExam {

    private int appType;

    private List<Long> examId;


    public int getAppType() {
        return appType;
    }

    public List<Long> getExamId() {
        return examId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setExamId(List<Long> examId) {
        this.examId = examId;
    }
}
