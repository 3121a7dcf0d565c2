/*
 * Holds one boolean, showDelete, set by the constructor and changeable afterwards through its
 * setter.
 */
package com.dalvalia.motorcycle.base;

public class EventChange {
    private boolean showDelete;

    public EventChange(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
