/*
 * Holds one colour-blindness test question: an int picture, the correct answer, the answer the
 * user gave and the option list. Each is read and replaced through plain getters and setters with
 * no checks. Both it and the nested option type are Serializable, so a question serializes
 * together with all its options.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A colour-blindness test question: its picture, its options, the right answer and the user's
 * answer.
 */
public class ColorBlindness implements Serializable {
    private static final long serialVersionUID = 1L;

    private int img;
    private String answer;
    private String youAnswer;
    private List<TitleBean> titleBeanList;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getYouAnswer() {
        return youAnswer;
    }

    public void setYouAnswer(String youAnswer) {
        this.youAnswer = youAnswer;
    }

    public List<TitleBean> getTitleBeanList() {
        return titleBeanList;
    }

    public void setTitleBeanList(List<TitleBean> titleBeanList) {
        this.titleBeanList = titleBeanList;
    }

    /**
     * An option text, e.g. "A 74".
     */
    public static class TitleBean implements Serializable {
        /**
         * TitleBean must be Serializable as well, or serializing a ColorBlindness that has options
         * would fail on the list elements.
         */
        private static final long serialVersionUID = 1L;

        private String title;

        public TitleBean(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
