/*
 * Holds one boolean, showDelete, set by the constructor and changeable through its setter; same
 * shape as EventChange.
 */
package com.dalvalia.motorcycle.base;

public class EventChange1 {
    private boolean showDelete;

    public EventChange1(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
