/*
 * Runs a ten-question colour-vision test in a pager, one ColorBlindnessFragment per question, and
 * hands the error count to the result screen. onCreate binds the views and calls intiView, which
 * creates the adapter over the still-empty fragmentList. initData then builds the questions and
 * fragments and notifies the adapter. Each ColorEvent scans dataList through getYouAnswer and
 * either stops at an unanswered question or opens ColorBlindnessActivity.
 */
package com.dalvalia.motorcycle.activity.now;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.FragmentAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.fragment.now.ColorBlindnessFragment;
import com.dalvalia.motorcycle.mode.ColorBlindness;
import com.dalvalia.motorcycle.mode.ColorEvent;
import com.dalvalia.motorcycle.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ColorBlindnessActivity2 extends BaseActivity {

    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tvNum)
    TextView tvNum;

    /**
     * fragmentList and dataList are index-aligned: entry i of each belongs to question i.
     */
    private List<Fragment> fragmentList;
    private FragmentAdapter adapter;
    private List<ColorBlindness> dataList;

    public ColorBlindnessActivity2() {
        fragmentList = new ArrayList<>();
        dataList = new ArrayList<>();
    }

    private void initData() {

        String[] desc1 = getResources().getStringArray(R.array.color_desc_1);
        String[] desc2 = getResources().getStringArray(R.array.color_desc_2);
        String[] desc3 = getResources().getStringArray(R.array.color_desc_3);

        // Ten questions are built, so every desc array needs at least ten entries; images are
        // looked up by name as icon_color_1 through icon_color_10.
        for (int i = 0; i < 10; i++) {
            ColorBlindness data = new ColorBlindness();
            data.setImg(getResource("icon_color_" + (i + 1)));
            data.setAnswer(desc3[i]);
            List<ColorBlindness.TitleBean> beanList = new ArrayList<>();
            // Options A and B come from the per-question arrays, and option C is the same fixed
            // string for every question; the correct answer comes from desc3.
            beanList.add(new ColorBlindness.TitleBean("A " + desc1[i]));
            beanList.add(new ColorBlindness.TitleBean("B " + desc2[i]));
            beanList.add(new ColorBlindness.TitleBean("C " + getResources().getString(R.string.color_desc4)));
            data.setTitleBeanList(beanList);
            dataList.add(data);
            ColorBlindnessFragment itemFragment = new ColorBlindnessFragment();
            Bundle bundle = new Bundle();
            // The pager reference is handed to the fragment directly, since it cannot travel in
            // the Bundle.
            itemFragment.setViewPager(viewPager);
            bundle.putInt("type", i);
            bundle.putSerializable("data", data);
            itemFragment.setArguments(bundle);
            fragmentList.add(itemFragment);
        }
        // The adapter was created in intiView over this same list, so it must be told the list
        // grew; intiView must run first or adapter is still null here.
        adapter.notifyDataSetChanged();
        // Keeps all ten pages alive instead of only the neighbours of the current page.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void intiView() {
        titleText.setText("色盲测试");
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 shows "1/10" and position 9 shows "10/10".
                tvNum.setText(String.format("%1$d/10", (position + 1)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ColorEvents(ColorEvent event) {
        if (event != null) {
            int error_num = 0;
            // A null or empty answer counts as unanswered and ends the check at once, so the
            // result screen opens only when all ten have answers.
            for (ColorBlindness question : dataList) {
                if (question.getYouAnswer() == null || TextUtils.isEmpty(question.getYouAnswer())) {
                    // The warning toast appears only when the visible page and the event's
                    // position are both the last question, index 9; earlier gaps return silently.
                    if (viewPager.getCurrentItem() == 9) {
                        if (event.getPos() == 9) {
                            showtoast(getResources().getString(R.string.not_do_end));
                        }
                    }
                    return;
                } else {
                    // Any answer that differs from the stored answer is an error; for example 8
                    // right and 2 wrong gives error_num 2.
                    if (!question.getYouAnswer().equals(question.getAnswer())) {
                        error_num++;
                    }
                }

            }
            Bundle bundle = new Bundle();
            bundle.putInt("error_num", error_num);
            // Type 1 makes ColorBlindnessActivity show the result band for error_num.
            bundle.putInt("type", 1);
            goToActivity(ColorBlindnessActivity.class, bundle);
            finish();
        }
    }

    public int getResource(String imageName) {
        Context ctx = getBaseContext();
        // getIdentifier returns 0 when no mipmap with that name exists in this package.
        int resId = getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        return resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_blindness2);
        ButterKnife.bind(this);
        intiView();
        initData();
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
