package com.dalvalia.motorcycle.CitySelect.bean;

/**
 * A city entry of assets/city.json.
 */
public class AreasBean {
    public long id;
    public String name;
    public String py;
    public int is_hot;
}
