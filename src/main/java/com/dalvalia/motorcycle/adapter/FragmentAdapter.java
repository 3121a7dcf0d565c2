/*
 * Feeds a ViewPager a list of fragments held by reference, with an optional parallel list of tab
 * titles. FragmentPagerAdapter keeps each created page fragment in the manager and looks it up
 * again by tag, so getItem is asked only for pages not yet attached.
 */
package com.dalvalia.motorcycle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional tab titles (one per page, read by
 * TabLayout.setupWithViewPager).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With no titles, getPageTitle returns null for every page.
        this(fm, fragments, null);
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each page, or a title lookup past its end throws
        // IndexOutOfBoundsException.
        return mTitles != null ? mTitles.get(position) : null;
    }
}
