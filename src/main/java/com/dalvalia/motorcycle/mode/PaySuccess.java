package com.dalvalia.motorcycle.mode;

/**
 * Result of a WeChat payment: 1 paid, 2 failed or cancelled.
 */
public class PaySuccess {
    private int type;

    public PaySuccess(int type) {
        this.type = type;
    }
}
