package com.dalvalia.motorcycle.mode;

/**
 * A choice made on a question page: the page index and the chosen option slots.
 */
public class Event {
    private int position;
    private Integer[] selectPos;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Integer[] getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }
}
