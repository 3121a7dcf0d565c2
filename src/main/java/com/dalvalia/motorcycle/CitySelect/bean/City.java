/*
 * Holds one city of the picker, with its id, name, pinyin and hot flag, as a greenDAO entity that
 * is also Serializable; equality and hashing go by name alone.
 */
package com.dalvalia.motorcycle.CitySelect.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the picker (from assets/city.json), also the entity of table CITY.
 */
@Entity
public class City implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the entity; it is a Long, so it can be null.
     */
    @Id
    private Long id;
    private String name;
    private String pinyin;
    private boolean hot;

    public City(Long id, String name, String pinyin, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.hot = hot;
    }

    public City() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean getHot() {
        return this.hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /** Two cities with the same name are the same entry of the picker list. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof City)) {
            return false;
        }
        City city = (City) o;
        // id, pinyin and hot are ignored, so two City objects named 杭州 with different ids are
        // equal; two null names are also equal.
        return name != null ? name.equals(city.name) : city.name == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the same name gives the same hash, and a null name hashes to
        // 0.
        return name != null ? name.hashCode() : 0;
    }
}
