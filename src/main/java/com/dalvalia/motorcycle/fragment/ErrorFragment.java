/*
 * Fragment whose title view opens ErrorActivity when tapped, passing along the fragment's
 * arguments when it has any. The framework-facing initView inflates the layout, and the
 * one-argument initView then reads the arguments and wires up the listener.
 */
package com.dalvalia.motorcycle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.main.ErrorActivity;
import com.dalvalia.motorcycle.base.BaseFragment;

public class ErrorFragment extends BaseFragment {
    private FrameLayout mFlBanner1;
    private Bundle arguments;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.error_fragment, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        // Arguments are read once here, and the click listener uses this stored value rather than
        // reading them again on each tap.
        arguments = getArguments();
        view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without arguments, ErrorActivity is started with no bundle at all rather than an
                // empty one.
                if (arguments != null) {
                    goToActivity(ErrorActivity.class, arguments);
                } else {
                    goToActivity(ErrorActivity.class);
                }
            }
        });
        mFlBanner1 = view.findViewById(R.id.fl_ad);
    }
}
