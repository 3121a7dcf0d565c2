package com.dalvalia.motorcycle.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of a multi-type list: its view type, how many grid columns it spans, the item it shows
 * and an index.
 */
public class ListMultipleEntity<T> implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private int itemType;
    private int spanSize;
    private T object;
    private int index;

    public ListMultipleEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
