package com.dalvalia.motorcycle.mode;

/**
 * A coupon: status 1 usable, 3 expired, other used; sum is its value.
 */
public class CouponBean {
    private int id;
    private int status;
    private String startTime;
    private String stopTime;
    private int sum;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public int getSum() {
        return sum;
    }
}
