/*
 * Immutable product record built only through its constructor, which takes all seven values at
 * once; no setters exist, so a changed product needs a new instance.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A VIP product: validPeriod in months, oldPrice and price as shown, vipType the VIP level it gives.
 */
public class ProductInfo {
    private int validPeriod;
    private int id;
    private String name;
    /**
     * Both prices are strings, shown as given; nothing here compares them or does arithmetic on
     * them.
     */
    private String oldPrice;
    private String price;
    private int vipType;
    private int status;

    /**
     * Order matters: validPeriod comes before id, and oldPrice before price, and swapping two ints
     * or two strings still compiles.
     */
    public ProductInfo(int validPeriod, int id, String name, String oldPrice, String price, int vipType, int status) {
        this.validPeriod = validPeriod;
        this.id = id;
        this.name = name;
        this.oldPrice = oldPrice;
        this.price = price;
        this.vipType = vipType;
        this.status = status;
    }

    public int getValidPeriod() {
        return validPeriod;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getVipType() {
        return vipType;
    }
}
