package com.dalvalia.motorcycle.CitySelect.bean;

import java.util.List;

/**
 * The content of assets/city.json: {"data":{"areas":[...]}}.
 */
public class CityPickerBean {
    public DataBean data;

    /**
     * The list of city entries.
     */
    public static class DataBean {
        public List<AreasBean> areas;
    }
}
