/*
 * Carries one boolean fixed by the constructor; with no setter, no receiver can change it.
 */
package com.dalvalia.motorcycle.mode;

/**
 * Posted after a login attempt.
 */
public class LoginSuccessInfo {
    private boolean successful;

    public LoginSuccessInfo(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
