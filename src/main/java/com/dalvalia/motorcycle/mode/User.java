/*
 * Read-only user record with only getters, holding the login token next to the profile fields; a
 * changed profile needs a new instance.
 */
package com.dalvalia.motorcycle.mode;

/**
 * The signed-in user as the server returns it.
 */
public class User {
    private int userId;
    private String name;
    private String img;
    private String desc;
    private String city;
    private String token;
    private String phone;
    /**
     * An int code; when unset it reads 0.
     */
    private int sex;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getCity() {
        return city;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }
}
