package com.dalvalia.motorcycle.mode;

/**
 * A red-envelope coupon offer; isAcquire 1 = it can be claimed.
 */
public class RedBean {
    private int id;
    private int sum;
    private int isAcquire;

    public int getId() {
        return id;
    }

    public int getSum() {
        return sum;
    }

    public int getIsAcquire() {
        return isAcquire;
    }
}
