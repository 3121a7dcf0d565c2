/*
 * Hosts five exam pages in a pager under a sliding tab strip, with a city label above them.
 * initView inflates and binds the layout, registers for EventBus events, and then calls init,
 * which builds the child fragments, the adapter and the tab and page listeners; onDestroyView
 * undoes the registration. Tapping the label opens the city picker with request code 99, and
 * onActivityResult stores the chosen City as JSON through SpUtils. Selecting page 0 or 3 writes a
 * "kmy" or "kms" marker through SpUtils, and EventGotoPage messages can move the pager to page 1
 * or 2.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.mode.EventGotoPage;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试页面
 */
public class ExamFragment extends BaseFragment {
    @BindView(R.id.vp_exam)
    MyViewPager vpExam;
    @BindView(R.id.tl_tabs)
    SlidingTabLayout mTitleLayout;

    @BindView(R.id.tv_sign_address)
    TextView tv_sign_address;
    /**
     * Titles match fragmentList index for index; getPageTitle wraps with modulo, so a sixth page
     * would show "科目一" again.
     */
    private String[] titles = new String[]{"科目一", "科目二", "科目三", "科目四", "拿证"};

    /**
     * Refilled by init each time the view is built, and read directly by the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @OnClick(R.id.tv_sign_address)
    public void clickAddress() {
        // Request code 99 must match the check in onActivityResult.
        startActivityForResult(new Intent(getContext(), CityPickerActivity.class), 99);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_fragment, null);
        ButterKnife.bind(this, view);
        // Events arrive only between this call and the unregister in onDestroyView, so handleEvent
        // always finds vpExam bound.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventGotoPage e) {
        // Only these two strings move the pager, to index 1 and index 2; any other message is
        // ignored.
        if (e.getMessage().equals("科目二")) {
            vpExam.setCurrentItem(1);
        } else if (e.getMessage().equals("科目三")) {
            vpExam.setCurrentItem(2);
        }
    }


    private void init() {
        tv_sign_address.setText(SpUtils.getCity1(getActivity()).getName());
        // Clearing first stops a rebuilt view from appending a second set of five pages.
        fragmentList.clear();
        // "kmy" is saved up front because page 0 is the page shown first, matching the rule in
        // onTabSelect.
        SpUtils.saveKm(getActivity(), "kmy");
        fragmentList.add(new ExamOneFragment());
        fragmentList.add(new ExamTwoFragment());
        fragmentList.add(new ExamThreeFragment());
        fragmentList.add(new ExamFourFragment());
        fragmentList.add(new ExamFiveFragment());
        // getItem hands back the same instances held in fragmentList, so positions 0 to 4 map to
        // the five fragments added above.
        vpExam.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position % titles.length];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        // With five pages the limit is 4, so all four pages beside the current one stay loaded.
        vpExam.setOffscreenPageLimit(fragmentList.size() - 1);
        mTitleLayout.setViewPager(vpExam);
        mTitleLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The false argument switches pages without the smooth-scroll animation.
                vpExam.setCurrentItem(position, false);

                // Only positions 0 and 3 change the marker; pages 1, 2 and 4 keep whichever value
                // was saved last.
                if (position == 0) {
                    SpUtils.saveKm(getActivity(), "kmy");
                } else if (position == 3) {
                    SpUtils.saveKm(getActivity(), "kms");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            // Page swipes apply the same rule as tab taps so the saved value follows either kind
            // of navigation.
            // FlycoTabLayout 3.0.0 has no onPageSelect callback, so the pager's own listener
            // hands page changes to it.
            {
                // This initializer runs when the anonymous tab listener is constructed, so each
                // init call attaches one page listener to the newly bound pager.
                vpExam.addOnPageChangeListener(new MyViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        onPageSelect(position);
                    }
                });
            }

            // Applies the same 0 to "kmy" and 3 to "kms" rule as onTabSelect; other indices leave
            // the stored value unchanged.
            public void onPageSelect(int i) {
                if (i == 0) {
                    SpUtils.saveKm(getActivity(), "kmy");
                } else if (i == 3) {
                    SpUtils.saveKm(getActivity(), "kms");
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 99 that carries data is accepted.
        if (requestCode == 99 && data != null) {
            City city = (City) data.getSerializableExtra("city");
            Gson gson = new Gson();
            // The city is saved before the label changes, so onResume and the next init read the
            // same choice.
            SpUtils.saveCity1(gson.toJson(city), getActivity());
            tv_sign_address.setText(city.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that comes before the view is bound; if no city is
        // stored, the label keeps its current text.
        if (tv_sign_address != null) {
            City city = SpUtils.getCity1(getContext());
            if (city != null) {
                tv_sign_address.setText(city.getName());
            }
        }
    }
}
