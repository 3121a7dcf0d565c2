package com.dalvalia.motorcycle.mode;

/**
 * Asks the exam tab to show the page named by message ("科目二" or "科目三").
 */
public class EventGotoPage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
