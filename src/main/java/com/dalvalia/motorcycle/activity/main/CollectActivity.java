/*
 * Shows the saved questions for one level as swipeable pages and lets the user delete the current
 * one or reveal its answer. onCreate colors the status bar, inflates the layout and binds views;
 * initView then reads the level and database session, and initData loads the matching
 * CommonSubject rows. updateView builds one CollectDetialFragment per row into the pager. dataList
 * and fragmentList are kept index-aligned with the pager pages, which deleteExam relies on. The
 * answer is revealed by posting an OpenEvent on the default EventBus rather than by calling the
 * fragment directly.
 */
package com.dalvalia.motorcycle.activity.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ExamFragmentAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.fragment.CollectDetialFragment;
import com.dalvalia.motorcycle.greendao.CommonSubjectDao;
import com.dalvalia.motorcycle.greendao.DaoSession;
import com.dalvalia.motorcycle.mode.CommonSubject;
import com.dalvalia.motorcycle.mode.OpenEvent;
import com.dalvalia.motorcycle.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏页面
 */

public class CollectActivity extends FragmentActivity {

    private CustomDialog customDialog;
    @BindView(R.id.noitem_text)
    TextView mTvNoData;
    @BindView(R.id.noitemview)
    LinearLayout mLlNoData;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.index_viewpager)
    ViewPager mIndexViewpager;
    @BindView(R.id.title_text)
    TextView mTitleText;
    private DaoSession daoSession;
    /**
     * Level used to filter the query; it stays 0 when the starting intent carries no extras.
     */
    private int level;
    /**
     * Loaded rows in page order: entry i here is pager page i and fragmentList entry i.
     */
    private List<CommonSubject> dataList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ExamFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.title_bg);
        setContentView(R.layout.content_collect);
        // Binding must follow setContentView so the @BindView ids resolve against the inflated
        // layout that initView and initData then use.
        ButterKnife.bind(this);
        // initView runs first because initData needs the level and daoSession it sets.
        initView();
        initData(0);

    }

    public void setStatusBarColor(Activity activity, int statusColor) {
        // Status bar coloring needs API 21; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(statusColor));
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            //让view不根据系统窗口来调整自己的布局
            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            // The first child of the content frame is the inflated layout root; it is null when no
            // layout has been set yet, and the inset changes are then skipped.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level = bundle.getInt("level");
        }
        mTitleText.setText("我的收藏");
        daoSession = AppApplication.getDaoSession();
    }

    public void initData(int currentPos) {
        // Selects rows for this level whose LocalType is 1; ErrorActivity reads LocalType 2 from
        // the same table.
        dataList = daoSession.getCommonSubjectDao().queryBuilder()
                .where(CommonSubjectDao.Properties.Level.eq(level)).where(CommonSubjectDao.Properties.LocalType.eq(1)).list();
        if (dataList != null) {
            updateView(currentPos);
        }

    }

    public void updateView(int currentPos) {
        // An empty result shows the no-data message and hides the button bar, so no delete or
        // answer action is offered.
        if (dataList.size() != 0) {
            mLlNoData.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.VISIBLE);
            // Each subject gets its own fragment, with the subject as the "exam" parcelable and a
            // 1-based number, so the third subject is shown as 3.
            for (int i = 0; i < dataList.size(); i++) {
                CollectDetialFragment selectionFragment = new CollectDetialFragment();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("exam", dataList.get(i));
                mBundle.putInt("position", i + 1);
                selectionFragment.setArguments(mBundle);
                fragmentList.add(selectionFragment);
            }
            adapter = new ExamFragmentAdapter(getSupportFragmentManager(), fragmentList);
            mIndexViewpager.setAdapter(adapter);
            // currentPos is a 0-based page index; onCreate passes 0 to open on the first subject.
            mIndexViewpager.setCurrentItem(currentPos);
        } else {
            mLlNoData.setVisibility(View.VISIBLE);
            mTvNoData.setText("暂无收藏信息");
            mLlBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.leftbtn, R.id.tv_jiaojuan, R.id.tv_pay_deposit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_jiaojuan:
                // The current page index also indexes dataList, since the pages were built in list
                // order.
                int pos = mIndexViewpager.getCurrentItem();
                // After the last saved subject is deleted the list is empty, so a further tap
                // shows the no-data view instead of calling deleteExam.
                if (dataList == null || dataList.size() == 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mTvNoData.setText("暂无收藏信息");
                    mLlBtn.setVisibility(View.GONE);
                } else {
                    deleteExam(pos);
                }
                break;
            case R.id.tv_pay_deposit:
                showAnswer();
                break;

        }
    }

    public void showAnswer() {
        // Zero-based page index; OpenEvent subscribers receive it with isOpen set to 1.
        int position = mIndexViewpager.getCurrentItem();
        OpenEvent event = new OpenEvent();
        event.setIsOpen(1);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /**
     * 删除题目
     *
     * @param currentPos 当前题目位置
     */
    public void deleteExam(int currentPos) {
        // The row is deleted from the database first, then the same index is removed from both
        // lists so they stay aligned with the pager. For example, with three subjects, deleting
        // index 1 moves the former index 2 to index 1.
        CommonSubject subject = dataList.get(currentPos);
        daoSession.delete(subject);
        dataList.remove(currentPos);
        fragmentList.remove(currentPos);
        adapter.setFragments(fragmentList);

        // Reselecting the same index shows the subject that followed the deleted one.
        mIndexViewpager.setCurrentItem(currentPos);
        Toast.makeText(CollectActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog only if one was assigned, then drops the reference.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

}
