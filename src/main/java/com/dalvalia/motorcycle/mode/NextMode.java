package com.dalvalia.motorcycle.mode;

/**
 * Posted when a question is answered: nextMode = move on to the next question (auto-advance),
 * right = the answer was right.
 */
public class NextMode {
    private boolean nextMode;
    private boolean right;

    public NextMode(boolean nextMode, boolean right) {
        this.nextMode = nextMode;
        this.right = right;
    }

    public boolean isNextMode() {
        return nextMode;
    }

    public boolean isRight() {
        return right;
    }
}
