package com.dalvalia.motorcycle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's page container for question pages, exam tabs and the colour-blindness quiz. It swipes
 * like a plain ViewPager; layouts and bindings name this class so all those screens share one type.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
