/*
 * Shows the result of one mock exam from intent extras and a stored record. The score decides the
 * pass message, and "thisTime" is the key that finds the ExamRecord supplying the time used and
 * the wrongly answered ids. The buttons either review those wrong answers in RandomSelectAct (type
 * 11, same key) or start a new exam (type 2) and close.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.mode.ExamRecord;

import java.util.List;

/**
 * 模拟考试成绩：显示 "score"、"errorNum" 和 "thisTime" 对应考试记录的用时。90 分及以上为合格。
 */
public class TestScoreActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_exam_result)
    TextView tvExamResult;
    @BindView(R.id.tv_error_num)
    TextView tvErrorNum;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;

    /**
     * Key of this exam's record. It is kept for the review request.
     */
    private long thisTime;
    /**
     * Null when no record matched. The review button checks this before opening anything.
     */
    private ExamRecord examRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_score);
        ButterKnife.bind(this);
        titleText.setText("考试成绩");

        int score = getIntent().getIntExtra("score", 0);
        int errorNum = getIntent().getIntExtra("errorNum", 0);
        thisTime = getIntent().getLongExtra("thisTime", 0);

        tvScore.setText(score + "分");
        // Example: a score of 90 shows the pass text, and 89 shows the fail text.
        tvExamResult.setText(score >= 90 ? "恭喜你，考试合格" : "考试不合格，继续加油");
        tvErrorNum.setText("答错（含未答）" + errorNum + "题");

        // 用时取自 RandomSelectAct 以 thisTime 为 Date 保存的考试记录
        List<ExamRecord> records = AppApplication.getDaoSession().getExamRecordDao().queryBuilder()
                .where(ExamRecordDao.Properties.Date.eq(thisTime)).list();
        // Only the first match is used. With none, the time row is hidden.
        if (records != null && records.size() > 0) {
            examRecord = records.get(0);
            int seconds = examRecord.getScends();
            // Example: 125 seconds shows 用时2分5秒.
            tvUseTime.setText("用时" + seconds / 60 + "分" + seconds % 60 + "秒");
        } else {
            tvUseTime.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.leftbtn, R.id.tv_look_error, R.id.tv_exam_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_look_error:
                // 只有选了答案又答错的题记在考试记录里，未答的题不在其中
                if (examRecord == null || TextUtils.isEmpty(examRecord.getIds())) {
                    showtoast("本次考试没有答错的题");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 11);
                bundle.putLong("thisTime", thisTime);
                goToActivity(RandomSelectAct.class, bundle);
                break;
            case R.id.tv_exam_again:
                Bundle again = new Bundle();
                again.putInt("type", 2);
                goToActivity(RandomSelectAct.class, again);
                // Only the retry path finishes this screen. Reviewing wrong answers keeps it on
                // the back stack.
                finish();
                break;
        }
    }
}
