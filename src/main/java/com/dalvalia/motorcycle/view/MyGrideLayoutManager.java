package com.dalvalia.motorcycle.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout manager of the old home screen's function tiles.
 */
public class MyGrideLayoutManager extends GridLayoutManager {

    public MyGrideLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
