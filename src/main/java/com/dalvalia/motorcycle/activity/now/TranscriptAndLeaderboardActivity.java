/*
 * Shows exam statistics for one subject, "kmy" or "kms": the best score, the number of exams, the
 * passed exams and the questions never practiced. All of these are read through the greenDAO
 * session held by AppApplication. The subject comes from the "type" intent extra that start sets,
 * and it defaults to "kmy". initView picks the subject, and selectItem marks the matching tab and
 * reloads the figures through initData. Tapping a tab switches the subject and reloads; the exam
 * button opens ExamTitleActivity for the current subject and closes this screen.
 */
package com.dalvalia.motorcycle.activity.now;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TranscriptAndLeaderboardActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    LinearLayout rlBack;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvHeGeNum)
    TextView tvHeGeNum;
    @BindView(R.id.tvExamNum)
    TextView tvExamNum;
    @BindView(R.id.tvWeiZuoNum)
    TextView tvWeiZuoNum;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.btn_toExam)
    Button btnToExam;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_kmy)
    TextView tvKmy;
    @BindView(R.id.tv_kms)
    TextView tvKms;

    private List<ExamRecord> dataList = new ArrayList<>();
    /**
     * This is the filter for every query in initData; selectItem sets it to "kmy" or "kms".
     */
    private String subjectType = "kmy";

    /**
     * 末位单位字符用常规字体和27dp字号，其余部分加粗
     */
    private SpannableString getUnitToEndOfData(String data) {
        // The input needs at least one character. For "95分" (length 3), bold covers indices 0 to 2
        // ("95"), and the normal 27dp spans cover index 2 to 3 ("分").
        int length = data.length();

        SpannableString spannableString = new SpannableString(data);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        StyleSpan boldSpan2 = new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(boldSpan2, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(27, true);
        spannableString.setSpan(sizeSpan, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initData() {
        ExamRecordDao examRecordDao = AppApplication.getDaoSession().getExamRecordDao();
        // Records are sorted newest first by Date. The list size becomes the exam count, and an
        // empty result shows ivError instead.
        List<ExamRecord> examRecords = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.Km.eq(subjectType)).orderDesc(ExamRecordDao.Properties.Date).list();
        if (examRecords != null && examRecords.size() > 0) {


            dataList.clear();
            dataList.addAll(examRecords);

            for (ExamRecord e : dataList) {
                e.setStart(0);
            }
            tvExamNum.setText(String.valueOf(examRecords.size()));
            ivError.setVisibility(View.GONE);
        } else {
            tvExamNum.setText(String.valueOf(0));
            ivError.setVisibility(View.VISIBLE);
        }

        // Sorting by Score descending puts the best record first, so a top score of 98 displays as
        // "98分". With no records the text is "0分".
        List<ExamRecord> recordsByScore = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.Km.eq(subjectType)).orderDesc(ExamRecordDao.Properties.Score).list();
        if (recordsByScore != null && recordsByScore.size() > 0) {
            tvScore.setText(getUnitToEndOfData(recordsByScore.get(0).getScore() + "分"));
        } else {
            tvScore.setText(getUnitToEndOfData(String.valueOf("0分")));
        }


        // A record counts as passed when its score is at least 90, so 90 and 95 count and 89 does
        // not.
        List<ExamRecord> passedRecords = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.Km.eq(subjectType), ExamRecordDao.Properties.Score.ge(90)).list();
        if (passedRecords != null) {
            tvHeGeNum.setText(String.valueOf(passedRecords.size()));
        } else {
            tvHeGeNum.setText(String.valueOf(0));
        }
        // Unpracticed questions are the Moto rows of this subject whose Practice_times equals 0.
        List<Moto> undoneMotos = AppApplication.getDaoSession().getMotoDao().queryBuilder().where(MotoDao.Properties.Kmtype.eq(subjectType), MotoDao.Properties.Practice_times.eq(0)).list();
        if (undoneMotos != null && undoneMotos.size() > 0) {
            tvWeiZuoNum.setText(String.valueOf(undoneMotos.size()));
        } else {
            tvWeiZuoNum.setText(String.valueOf(0));
        }
    }

    private void initView() {
        // A missing extra or a null "type" leaves subjectType null, which is then replaced with
        // "kmy". A value other than "kmy" or "kms" selects no tab, but initData still runs with
        // it.
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            subjectType = type;
        }

        if (subjectType == null) {
            subjectType = "kmy";
        }
        selectItem(subjectType);
    }


    /**
     * 显示item
     */
    private void selectItem(String type) {

        if (type.equals("kmy")) {
            tvKms.setSelected(false);
            tvKmy.setSelected(true);
            subjectType = "kmy";
        } else if (type.equals("kms")) {
            tvKms.setSelected(true);
            tvKmy.setSelected(false);
            subjectType = "kms";
        }
        initData();
    }

    /**
     * Callers use this to open the screen; the subject travels as the "type" extra that initView
     * reads.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, TranscriptAndLeaderboardActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transcript_and_leaderboard);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);

        initView();
        initData();
    }


    @OnClick({R.id.rlBack, R.id.btn_toExam, R.id.tv_kmy, R.id.tv_kms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btn_toExam:
                // The subject is passed on under the key "subject", and finish removes this screen
                // so Back does not return to it.
                Intent intent = new Intent(this, ExamTitleActivity.class);
                intent.putExtra("subject", subjectType);
                startActivity(intent);
                finish();
                break;
            // Tab taps go through selectItem, which updates the selection and reruns every query
            // for the new subject.
            case R.id.tv_kmy:
                selectItem("kmy");
                break;
            case R.id.tv_kms:
                selectItem("kms");
                break;
        }
    }


}
