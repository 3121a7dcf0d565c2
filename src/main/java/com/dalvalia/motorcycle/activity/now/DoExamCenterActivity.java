/*
 * Practice hub for the current subject. initView must run before initData because it fetches the
 * MotoDao that initData queries. initData counts wrong questions (Start 1 or 3), collected
 * questions (Start 2 or 3), never-practised questions and all questions for the subject code from
 * SpUtils.getKm, shows those counts, and turns the completion ratio into a styled percentage and a
 * meter value. Each action button launches RandomSelectAct, either as type 3 or through jump as
 * type 5, and then finishes this screen; back just finishes.
 */
package com.dalvalia.motorcycle.activity.now;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.WeighingMeterView;

import java.util.List;

/**
 * 刷题的中心页面
 */
public class DoExamCenterActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNowDesc)
    TextView tvNowDesc;
    @BindView(R.id.tvSuaTiLv)
    TextView tvSuaTiLv;
    @BindView(R.id.tvWeiZuo)
    TextView tvWeiZuo;
    @BindView(R.id.tvCuoTi)
    TextView tvCuoTi;
    @BindView(R.id.tvShouChang)
    TextView tvShouChang;
    @BindView(R.id.tvJiXuZuoTi)
    TextView tvJiXuZuoTi;
    @BindView(R.id.weighing)
    WeighingMeterView weighing;
    @BindView(R.id.llDoNum)
    LinearLayout llDoNum;
    /**
     * Assigned in initView; it stays null until then, so initData cannot be called earlier.
     */
    private MotoDao oneLevelExamDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_exam_center);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {


        // Start value 3 is matched both here and by the collected query below, so a question in
        // that state counts toward both totals.
        List<Moto> wrongList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                oneLevelExamDao.queryBuilder().or(
                        MotoDao.Properties.Start.eq(1),
                        MotoDao.Properties.Start.eq(3)
                )).list();
        tvCuoTi.setText(wrongList != null ? String.valueOf(wrongList.size()) : String.valueOf(0));

        List<Moto> collectList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                oneLevelExamDao.queryBuilder().or(
                        MotoDao.Properties.Start.eq(2),
                        MotoDao.Properties.Start.eq(3)
                )).list();
        tvShouChang.setText(wrongList != null ? String.valueOf(collectList.size()) : String.valueOf(0));

        List<Moto> undoneList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Practice_times.eq(0)).list();
        if (undoneList != null) {
            tvWeiZuo.setText(String.valueOf(undoneList.size()));

        }
        List<Moto> allList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this))).list();

        // Ratio of practised questions to all questions. The code assumes the formatted text ends
        // in one non-numeric character: that character is cut off before parsing, and it is left
        // out of the enlarged span.
        String rateText = Utils.getString((float) (allList.size() - undoneList.size()) / allList.size());
        // The meter takes three times the numeric percentage, so a numeric part of 40 gives a
        // meter value of 120.
        float meterValue = Float.parseFloat(rateText.substring(0, rateText.length() - 1)) * 3;

        weighing.setPercentData(meterValue, new DecelerateInterpolator());
        SpannableString ss = new SpannableString(rateText);
        // Draws every character except the last at an absolute size of 90 pixels, which leaves the
        // trailing suffix at the view's normal size.
        ss.setSpan(new AbsoluteSizeSpan(90), 0, rateText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSuaTiLv.setText(ss);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        oneLevelExamDao = AppApplication.getDaoSession().getMotoDao();
        tvTitle.setText(getTitleStr());
        weighing.setData("#ab178fff", "#178fff", 255, 140f);

    }

    private String getTitleStr() {

        // Defaults to the subject-four title. Only the exact code "kmy" switches it to the
        // subject-one title.
        String title = "科目四顺序练习";

        if (SpUtils.getKm(this).equals("kmy")) {
            title = "科目一顺序练习";
        }
        return title;
    }

    @OnClick({R.id.rlBack, R.id.tvJiXuZuoTi, R.id.tvWeiZuoLianxi})
    public void onViewClicked(View view) {
        // There is no default case, so a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvJiXuZuoTi:
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 3);
                startActivity(new Intent(this, RandomSelectAct.class).putExtras(mBundle));
                finish();
                break;
            case R.id.tvWeiZuoLianxi:
                // Opens the type-5 mode with an empty title and the fixed numbers shown; easyLevel
                // and isComplete are both passed as 0.
                jump("", 202, 0, 0, 2);
                finish();
                break;
        }
    }

    /**
     * Packs mode 5 and the given arguments into the extras. The same title string is stored under
     * both "title" and "subjectTypeName", so those two extras always match.
     */
    private void jump(String title, int subjectType, int easyLevel, int isComplete, int titleType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 5);
        mBundle.putString("title", title);
        mBundle.putString("subjectTypeName", title);
        mBundle.putInt("subjectType", subjectType);
        mBundle.putInt("easylevel", easyLevel);
        mBundle.putInt("isComplete", isComplete);
        mBundle.putInt("titleType", titleType);
        Intent mIntent = new Intent(this, RandomSelectAct.class);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }
}
