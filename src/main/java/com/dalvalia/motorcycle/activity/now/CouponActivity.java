/*
 * Shows coupon lists in a tabbed pager, one CouponFragment per page, with the mode chosen by the
 * "type" extra. Type 0 builds three tabs and three pages titled from the three coupon_select_title
 * strings. Any other type builds one untitled page and hides the tab bar. Each fragment receives
 * its page index as "type" and the activity's mode as "click".
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.FragmentAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.fragment.now.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_text)
    TextView titleText;

    private FragmentAdapter pagerAdapter;

    /**
     * Read from the intent in initView; 0 selects the three-tab mode.
     */
    private int type = 0;

    private void initData() {

    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        titleText.setText(getResources().getString(R.string.coupon_title));
        if (type == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.coupon_select_title_fun1)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.coupon_select_title_fun2)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.coupon_select_title_fun3)));
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            // A single empty tab is added and the bar hidden, since one page needs no tab
            // switching.
            tabLayout.addTab(tabLayout.newTab().setText(""));
            tabLayout.setVisibility(View.GONE);
        }
        // Linking before the adapter exists means TabLayout rebuilds its tabs from the adapter's
        // page titles once setAdapter runs, so charSequences decides the visible tab text.
        tabLayout.setupWithViewPager(viewPager);

        List<Fragment> fragmentList = new ArrayList<>();
        // One page by default, three in type 0 mode, matching the tab count above.
        int size = 1;
        if (type == 0) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            Fragment itemFragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            // Every page gets the same "click" value, while "type" distinguishes pages 0, 1 and 2.
            bundle.putInt("click", type);
            itemFragment.setArguments(bundle);
            fragmentList.add(itemFragment);
        }

        // Needs one title per fragment in the same order, or the tab titles fall out of step with
        // the pages.
        ArrayList<String> charSequences = new ArrayList<>();
        if (type == 0) {
            charSequences.add(getResources().getString(R.string.coupon_select_title_fun1));
            charSequences.add(getResources().getString(R.string.coupon_select_title_fun2));
            charSequences.add(getResources().getString(R.string.coupon_select_title_fun3));
        } else {
            charSequences.add("");
        }

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, charSequences);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every coupon page alive, at most three, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
