/*
 * Inflates the famous_teacher_fragment layout without a parent, binds ButterKnife fields to it and
 * returns the view; nothing else is set up.
 */
package com.dalvalia.motorcycle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseFragment;

public class FamousTeatherFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.famous_teacher_fragment, null);
        ButterKnife.bind(this, view);

        return view;
    }
}
