package com.dalvalia.motorcycle.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments that can lose pages (a deleted question). A page is the
 * fragment instance itself: it is added when it comes into the pager's range and removed when it
 * leaves, so coming back re-creates its view from the same instance. After the list changes,
 * notifyDataSetChanged (or setFragments) drops the pages whose fragment left the list and moves
 * the others to their new index.
 */
public class ExamFragmentAdapter extends PagerAdapter {

    private static final String KEY_PAGE = "page";

    private final FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private FragmentTransaction mCurTransaction;

    public ExamFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        mFragmentManager = fm;
        mFragments = fragments;
    }

    /**
     * Shows the given list and refreshes the pager.
     */
    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = mFragments.get(position);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        transaction().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * Records the pages that are added, so that after the activity is re-created the copies the
     * FragmentManager restores can be dropped in favour of the new activity's own list.
     */
    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        int i = 0;
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded()) {
                mFragmentManager.putFragment(state, KEY_PAGE + i++, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Fragment restored = mFragmentManager.getFragment(bundle, key);
            if (restored != null && !mFragments.contains(restored)) {
                transaction().remove(restored);
            }
        }
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }
}
