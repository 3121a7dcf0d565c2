package com.dalvalia.motorcycle.mode;

/**
 * Posted by the user-agreement dialog: whether the user accepted.
 */
public class ApplyPermission {
    private boolean apply;

    public ApplyPermission(boolean apply) {
        this.apply = apply;
    }

    public boolean isApply() {
        return apply;
    }
}
