/*
 * Shows counts of wrong-answer and saved questions for the current subject and opens practice
 * lists from them. The mode held in type (1 for wrong answers, anything else for saved ones)
 * drives select, which relabels the screen and then calls initData. initData queries the local
 * question table and writes the totals and today's counts into text views. Clicks either switch
 * the mode or read those counts back from the text views to decide whether to open RandomSelectAct
 * with type 9 or 10. onResume reruns initData so the counts reflect changes made on screens opened
 * from here.
 */
package com.dalvalia.motorcycle.activity.now;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SimpleDateFormatUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;

import java.util.Date;
import java.util.List;

/**
 * desc : 错题与收藏
 */
public class ErrorAndCollectActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvErrorOrCollectNum)
    TextView tvErrorOrCollectNum;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvAllErrorOrCollect)
    TextView tvAllErrorOrCollect;
    @BindView(R.id.rl_GongLue)
    RelativeLayout rlGongLue;
    @BindView(R.id.iv_error_collect_icon2)
    ImageView ivErrorCollectIcon2;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.rlAllErrorOrCollect)
    RelativeLayout rlAllErrorOrCollect;
    @BindView(R.id.iv_error_collect_icon)
    ImageView ivErrorCollectIcon;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.iv_skill)
    ImageView ivSkill;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.btn_toExam)
    Button btnToExam;
    /**
     * 1 means wrong-answer mode. 2, or the default -1 when the extra is missing, both mean saved
     * mode, because every check tests only type == 1.
     */
    private int type;
    /**
     * DAO for the question table. It is fetched once in initView and used by every query in
     * initData.
     */
    private MotoDao oneLevelExamDao;

    public static final void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ErrorAndCollectActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_and_collect);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        initView();
    }

    /**
     * The DAO must be set before select runs, because select ends by calling initData, which
     * queries it.
     */
    private void initView() {
        oneLevelExamDao = AppApplication.getDaoSession().getMotoDao();
        type = getIntent().getIntExtra("type", -1);
        select();

    }

    /**
     * Sets the tab selection, labels and icons for the current type, then refreshes the counts.
     * ivErrorCollectIcon is not changed here.
     */
    private void select() {
        if (type == 1) {
            tvCollect.setSelected(false);
            tvError.setSelected(true);
            tvTitleType.setText("错题数");
            tvAllErrorOrCollect.setText("全部错题");
            tvSkill.setText("答题技巧");
            tvType.setText("今日错题");
            ivErrorCollectIcon2.setImageResource(R.mipmap.icon_all_error);
            ivSkill.setImageResource(R.mipmap.icon_skill);
        } else {
            tvCollect.setSelected(true);
            tvError.setSelected(false);
            tvTitleType.setText("收藏数");
            tvAllErrorOrCollect.setText("全部收藏");
            tvSkill.setText("做题攻略");
            tvType.setText("今日收藏");
            ivErrorCollectIcon2.setImageResource(R.mipmap.icon_all_collect);
            ivSkill.setImageResource(R.mipmap.icon_skill2);
        }
        initData();
    }

    /**
     * Each mode runs two queries, both limited to the subject returned by SpUtils.getKm. One
     * counts all matching questions; the other also requires the mode's date field to equal
     * today's date string. Start values 1 and 3 match in wrong-answer mode and 2 and 3 in saved
     * mode, so a question with Start 3 appears in both totals.
     */
    private void initData() {
        List<Moto> questionErrorList;
        if (type == 1) {
            questionErrorList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(
                    SpUtils.getKm(this)), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1),
                    MotoDao.Properties.Start.eq(3))).list();
            // The header count and the "all" row both show the same total. The zero fallback keeps
            // the text numeric for the Integer.parseInt calls in onViewClicked.
            if (questionErrorList != null) {
                tvErrorOrCollectNum.setText(String.valueOf(questionErrorList.size()));
                tvAllNum.setText(String.valueOf(questionErrorList.size()));
            } else {
                tvErrorOrCollectNum.setText(String.valueOf(0));
                tvAllNum.setText(String.valueOf(0));
            }
            // Today's count: a question matches only if ErrorTime equals the string getYYYYMMDDStr
            // produces for the current date, so stored times must use that same format.
            questionErrorList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(
                    SpUtils.getKm(this)), MotoDao.Properties.ErrorTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())),
                    oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1),
                            MotoDao.Properties.Start.eq(3))).list();
            if (questionErrorList != null) {
                tvTodayNum.setText(String.valueOf(questionErrorList.size()));
            } else {
                tvTodayNum.setText(String.valueOf(0));
            }
        } else {
            questionErrorList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(
                    SpUtils.getKm(this)), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2),
                    MotoDao.Properties.Start.eq(3))).list();
            if (questionErrorList != null) {
                tvErrorOrCollectNum.setText(String.valueOf(questionErrorList.size()));
                tvAllNum.setText(String.valueOf(questionErrorList.size()));
            } else {
                tvErrorOrCollectNum.setText(String.valueOf(0));
                tvAllNum.setText(String.valueOf(0));
            }
            // Same as the wrong-answer branch, but filtered on CollectTime.
            questionErrorList = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(
                    SpUtils.getKm(this)), MotoDao.Properties.CollectTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())),
                    oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2),
                            MotoDao.Properties.Start.eq(3))).list();
            if (questionErrorList != null) {
                tvTodayNum.setText(String.valueOf(questionErrorList.size()));
            } else {
                tvTodayNum.setText(String.valueOf(0));
            }
        }

    }

    /**
     * onResume also runs after onCreate, so on first display the counts are queried twice. On
     * later returns it picks up any changes made while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The two tabs only change type and rerun select; neither opens a new screen.
     */
    @OnClick({R.id.rlBack, R.id.tvError, R.id.tvCollect, R.id.rl_item,R.id.rl_GongLue,R.id.rlAllErrorOrCollect, R.id.btn_toExam})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvError:
                type = 1;
                select();
                break;
            case R.id.tvCollect:
                type = 2;
                select();
                break;
            case R.id.rlAllErrorOrCollect:
                //全部错题或收藏
                int num = Integer.parseInt(tvErrorOrCollectNum.getText().toString().trim());
                if (num <= 0) {
                    if (type == 1) {
                        showtoast(getResources().getString(R.string.all_num_null, "错题"));
                    } else {
                        showtoast(getResources().getString(R.string.all_num_null, "收藏"));
                    }
                    return;
                }
                // RandomSelectAct receives type 9 for wrong answers and 10 for saved ones.
                bundle = new Bundle();
                if (type == 1) {
                    bundle.putInt("type", 9);
                    goToActivity(RandomSelectAct.class, bundle);
                } else {
                    bundle.putInt("type", 10);
                    goToActivity(RandomSelectAct.class, bundle);
                }
                break;
            case R.id.rl_item:
                //今日错题或收藏
                num = Integer.parseInt(tvTodayNum.getText().toString().trim());
                if (num <= 0) {
                    if (type == 1) {
                        showtoast(getResources().getString(R.string.to_day_num_null, "错题"));
                    } else {
                        showtoast(getResources().getString(R.string.to_day_num_null, "收藏"));
                    }
                    return;
                }
                bundle = new Bundle();
                // Same launch as the all-items row, plus isToDay set to true. It is gated on
                // today's count instead of the total.
                bundle.putBoolean("isToDay", true);
                if (type == 1) {
                    bundle.putInt("type", 9);
                    goToActivity(RandomSelectAct.class, bundle);
                } else {
                    bundle.putInt("type", 10);
                    goToActivity(RandomSelectAct.class, bundle);
                }
                break;
            case R.id.btn_toExam:
                goToActivity(DoExamCenterActivity.class);
                break;
            case R.id.rl_GongLue:
                // Users for whom SpUtils.getBasisVip returns true go to
                // AnsweringSkillsVipActivity; all others go to VipActivity2.
                Class clazz = SpUtils.getBasisVip(this)?AnsweringSkillsVipActivity.class:
                        VipActivity2.class;
                goToActivity(clazz);
                break;
        }
    }
}
