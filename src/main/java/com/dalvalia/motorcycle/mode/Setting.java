/*
 * Read-only settings record with only getters; any field left unset reads 0 or null, so an absent
 * is* flag counts as off.
 */
package com.dalvalia.motorcycle.mode;

/**
 * Server settings; the is* flags are 1 for on.
 */
public class Setting {
    private int times;
    private String officialAccounts;
    private int isCheck;
    private int isLimit;
    private int isOpenAd;

    public int getTimes() {
        return times;
    }

    public String getOfficialAccounts() {
        return officialAccounts;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public int getIsOpenAd() {
        return isOpenAd;
    }
}
