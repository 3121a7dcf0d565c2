/*
 * Shows a paged set of answering-tip pages whose count and buttons depend on the VIP flag read
 * through SpUtils. onCreate binds the views and sets skillNum to 4 pages for VIP or 1 otherwise.
 * It builds one AnswerSkillFragment per page, passing the page index as "position", then registers
 * the page listener in getLimit. That listener stores the selected page in skillPos and shows or
 * hides the previous and next buttons. onViewClicked steps from skillPos, or sends a non-VIP user
 * on the first page to VipActivity2 and closes this screen.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.adapter.ExamFragmentAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.fragment.AnswerSkillFragment;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:做题技巧
 */
public class AnsweringSkillsVipActivity extends BaseActivity {

    /**
     * Created in the constructor so it exists before initView fills it; the adapter is built over
     * this same list.
     */
    private List<Fragment> fragmentList;
    private ExamFragmentAdapter adapter;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_Previous)
    Button btnPrevious;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * skillPos is the current page index and changes only in onPageSelected; skillNum is how many
     * pages initView builds.
     */
    private int skillPos, skillNum;
    public AnsweringSkillsVipActivity() {
        fragmentList = new ArrayList<>();
    }

    private void getLimit() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the previous and next handlers step relative to the page the user is
                // actually on.
                skillPos = position;
                boolean vip = SpUtils.getBasisVip(AnsweringSkillsVipActivity.this);
                // For VIP there are four pages: index 3 is the last page, so next is hidden; index
                // 0 is the first, so previous is hidden; pages 1 and 2 show both.
                if (vip){
                    //最后一页
                    if (skillPos == 3 ){
                        btnNext.setVisibility(View.GONE);
                        //第一页
                    }else if (skillPos == 0){
                        btnPrevious.setVisibility(View.GONE);
                    }else {
                        btnNext.setVisibility(View.VISIBLE);
                        btnPrevious.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Non-VIP users have a single page, so previous stays hidden and next becomes
                    // the unlock prompt.
                    btnPrevious.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText("VIP解锁查看更多");
                }



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    private void initView(){
        titleText.setText("做题技巧");
        // The pager opens on page 0 and onPageSelected does not fire for that initial page, so
        // previous is hidden here.
        btnPrevious.setVisibility(View.GONE);
        boolean vip = SpUtils.getBasisVip(this);
        if (vip){
            btnNext.setText("下一页");
        }else {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText("VIP解锁查看更多");
        }
        // For VIP, skillNum 4 gives fragments with position 0, 1, 2 and 3; otherwise only position
        // 0.
        for (int i = 0; i < skillNum; i++) {
            Fragment fragment = new AnswerSkillFragment();
            fragmentList.add(fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);

        }

        adapter = new ExamFragmentAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_skills_vip);
        ButterKnife.bind(this);
        // Must be set before initView, whose loop reads it; getLimit runs last because it uses the
        // bound pager.
        skillNum = SpUtils.getBasisVip(this) ? 4 : 1;
        initView();

        getLimit();
    }

    @OnClick({R.id.leftbtn,R.id.btn_Previous,R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.btn_Previous:
                // ViewPager clamps an out-of-range index to the first or last page, so skillPos -
                // 1 on page 0 stays on page 0.
                viewPager.setCurrentItem(skillPos - 1);
                break;
            case R.id.btn_next:
                // A non-VIP user has only page 0, so next always leads to the VIP screen instead
                // of paging.
                if (!SpUtils.getBasisVip(this) && viewPager.getCurrentItem() ==0){
                    goToActivity(VipActivity2.class);
                    finish();
                    break;
                }
                viewPager.setCurrentItem(skillPos + 1);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the VIP flag and attaches the page listener again through getLimit.
        skillNum = SpUtils.getBasisVip(this) ? 4 : 1;
        getLimit();
    }
}
