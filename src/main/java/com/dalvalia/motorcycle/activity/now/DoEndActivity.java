/*
 * Shows the results of a finished practice run. onCreate inflates the layout, binds the views,
 * makes the status bar translucent and then fills the screen through initView. The session figures
 * come from intent extras: elapsed seconds, wrong answers and attempted questions. Overall
 * progress is read from the question database by counting all questions for the subject code
 * returned by SpUtils.getKm, and those whose practice count is zero. Both buttons close the
 * screen; "do again" first launches RandomSelectAct with type 3.
 */
package com.dalvalia.motorcycle.activity.now;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.utils.Utils;

import java.util.List;

/**
 * 刷题结束页面
 */
public class DoEndActivity extends BaseActivity {

    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.tvDoEndFun1)
    TextView tvDoEndFun1;
    @BindView(R.id.tvDoEndFun2)
    TextView tvDoEndFun2;
    @BindView(R.id.tvDoEndFun3)
    TextView tvDoEndFun3;
    @BindView(R.id.tvDoEndFun4)
    TextView tvDoEndFun4;
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @BindView(R.id.tvDoEndFun5)
    TextView tvDoEndFun5;
    @BindView(R.id.tvDoEndFun6)
    TextView tvDoEndFun6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_end);
        ButterKnife.bind(this);

        StatusBarUtil.setTranslucentStatus(this);
        initView();

    }

    /**
     * Formats a number of seconds as minutes:seconds, padding each part below 10 with a leading
     * zero. For example, 125 gives minute 2 and second 5, so the result is "02:05". Minutes are
     * never capped, so 6000 gives "100:00".
     */
    private String getTimeDate(int time) {
        StringBuilder stringBuilder = new StringBuilder();
        // 计算分钟
        int secord = time % 60;
        int minute = time / 60;

        String minuteStrs;
        if (minute >= 10) {

            minuteStrs = minute + ":";

        } else {

            minuteStrs = "0" + minute + ":";
        }

        stringBuilder.append(minuteStrs);
        if (secord < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(secord + "");

        return stringBuilder.toString();

    }

    private void initView() {
        donutProgress.setStartingDegree(270);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            tvDoEndFun1.setText(getTimeDate(bundle.getInt("sendTime")));
            tvDoEndFun2.setText(String.valueOf(bundle.getInt("errorNum")));
            tvDoEndFun3.setText(String.valueOf(bundle.getInt("doNum")));
            // Skips the accuracy ring when nothing was attempted, which avoids dividing by zero.
            // Accuracy is 1 minus wrong/attempted: 2 wrong out of 10 gives 0.8, so the ring shows
            // progress 80.
            if (bundle.getInt("doNum") != 0) {
                float i = 1 - (float) bundle.getInt("errorNum") / (float) bundle.getInt("doNum");
                donutProgress.setText(Utils.getString(i));
                donutProgress.setProgress(i * 100);
            }

        }
        MotoDao mMotoDao = AppApplication.getDaoSession().getMotoDao();
        List<Moto> mMotoList = mMotoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this))).list();
        // Same subject filter as the line above, narrowed to questions practised zero times, so
        // this list is a subset of mMotoList.
        List<Moto> mUndoneMotoList = mMotoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Practice_times.eq(0)).list();
        if (mMotoList != null && mUndoneMotoList != null) {
            // Completion fraction: 30 unpractised out of 120 gives 0.75, shown as 90 done, 30 not
            // done and a bar value of 75. With no questions at all, 0f/0 is NaN, and the int casts
            // below turn it into 0.
            float mPercent = 1 - (float) mUndoneMotoList.size() / mMotoList.size();
            tvDoEndFun5.setText(getResources().getString(R.string.do_end_lei_ji, mMotoList.size() - mUndoneMotoList.size()));

            tvDoEndFun6.setText(getResources().getString(R.string.do_end_wei_zuo, mUndoneMotoList.size()));
            progressBarH.setProgress((int) (mPercent * 100));
            tvDoEndFun4.setText(Utils.getString(mPercent));
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            // The percentage label is pushed right by the completion fraction of the screen width
            // so that it follows the bar's fill; 0.75 on a 1080-pixel display gives 810. The value
            // is passed as the left margin of setMargins.
            int rightMargin = (int) (mPercent * mWidth);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDoEndFun4.getLayoutParams();
            lp.setMargins(rightMargin, 40, 30, 0);
            tvDoEndFun4.setLayoutParams(lp);
        }

    }

    @OnClick({R.id.rlBack, R.id.btn_DoAgain})
    public void onViewClicked(View view) {
        // The back case falls through to the shared finish() below. The default case returns so
        // that any other id leaves the screen open.
        switch (view.getId()) {
            //点击返回键
            case R.id.rlBack:
                break;
            //再刷一次
            case R.id.btn_DoAgain:
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 3);
                startActivity(new Intent(this, RandomSelectAct.class).putExtras(mBundle));

                break;
            default:
                return;
        }
        finish();
    }
}
