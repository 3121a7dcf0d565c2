/*
 * Shows how many questions the user has marked wrong or collected, split into two subject tabs,
 * and launches practice screens for them. A caller opens it through start with a type extra. 1
 * selects the wrong-question mode and any other value the collected mode, and that mode stays
 * fixed in mType for the activity's life. select queries the MotoDao table for the chosen tab's
 * Kmtype and the mode's Start values, then writes the counts and the mode's labels into the views.
 * onViewClicked reads those counts back from the text views, and the tab selection state, to
 * decide whether to open RandomSelectAct and with which extras.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.utils.SimpleDateFormatUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;

import java.util.Date;

public class MineErrorOrCollectActivity extends BaseActivity{
    /**
     * Kmtype values stored in MotoDao rows; the tvError tab maps to KMY_TYPE and the tvCollect tab
     * to KMS_TYPE, and select uses the same literals in its queries.
     */
    public static final String KMS_TYPE  =  "kms";
    public static final String KMY_TYPE = "kmy";
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    /**
     * Holds the total count as plain digits; onViewClicked parses it back with Integer.parseInt,
     * so it must only ever be set to an integer string.
     */
    @BindView(R.id.tvErrorOrCollectNum)
    TextView tvErrorOrCollectNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.iv_error_collect_icon2)
    ImageView ivErrorCollectIcon2;
    @BindView(R.id.tvAllErrorOrCollect)
    TextView tvAllErrorOrCollect;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.rlAllErrorOrCollect)
    RelativeLayout rlAllErrorOrCollect;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_error_collect_icon)
    ImageView ivErrorCollectIcon;
    @BindView(R.id.tvType)
    TextView tvType;
    /**
     * Holds today's count as digits; onViewClicked parses it the same way as the total.
     */
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.ll_fun4)
    LinearLayout llFun4;
    @BindView(R.id.iv_skill)
    ImageView ivSkill;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.rl_GongLue)
    RelativeLayout rlGongLue;
    /**
     * Mode from the launching intent, set once in initView: 1 means wrong-question mode, and
     * anything else, including the default 0 when no extra is present, means collected mode.
     */
    private int mType = 0;

    /**
     * Switches to a tab and refreshes every count and label for it. Type 1 highlights tvError and
     * counts rows whose Kmtype is kmy; any other value highlights tvCollect and counts kms rows.
     * The Start filter and the date column come from mType, not from type.
     */
    private void select(int type) {
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        long todayNum;
        int allNum;
        String allTitle;
        String todayTitle;
        String skillTitle;
        // Start: 1 = wrong, 2 = collected, 3 = both
        if (type == 1) {
            tvCollect.setSelected(false);
            tvError.setSelected(true);
            if (mType == 1) {
                // Counts all rows for this subject whose Start is in the mode's set. A row with
                // Start 3 is counted here and also in collected mode, since 3 belongs to both
                // sets.
                allNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy"), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3))).list().size();
                // Today's count adds an equality match between ErrorTime and the string
                // SimpleDateFormatUtils produces for the current date, so only rows whose stored
                // string has exactly that form are counted.
                todayNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy"), MotoDao.Properties.ErrorTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3))).list().size();
            } else {
                allNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy"), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3))).list().size();
                // Collected mode matches CollectTime rather than ErrorTime for the same-day count.
                todayNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy"), MotoDao.Properties.CollectTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3))).list().size();
            }
        } else {
            tvCollect.setSelected(true);
            tvError.setSelected(false);
            if (mType == 1) {
                allNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3))).list().size();
                todayNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"), MotoDao.Properties.ErrorTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3))).list().size();
            } else {
                allNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3))).list().size();
                todayNum = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"), MotoDao.Properties.CollectTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), motoDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3))).list().size();
            }
        }


        // Labels and icons depend only on mType, so they are the same on both tabs; switching tabs
        // changes only the counts.
        if (mType == 1) {
            allTitle = getResources().getString(R.string.all_error);
            todayTitle = getResources().getString(R.string.to_day_error);
            skillTitle = getResources().getString(R.string.error_decs);
            ivErrorCollectIcon2.setImageResource(R.mipmap.icon_all_error);
            ivSkill.setImageResource(R.mipmap.icon_skill);
        } else {
            allTitle = getResources().getString(R.string.all_collect);
            todayTitle = getResources().getString(R.string.to_day_collect);
            skillTitle = getResources().getString(R.string.collect_decs);
            ivErrorCollectIcon2.setImageResource(R.mipmap.icon_all_collect);
            ivSkill.setImageResource(R.mipmap.icon_skill2);
        }
        tvAllErrorOrCollect.setText(allTitle);
        tvType.setText(todayTitle);
        tvSkill.setText(skillTitle);
        // The total goes into two views; tvErrorOrCollectNum is the one the click handler later
        // parses.
        tvErrorOrCollectNum.setText(String.valueOf(allNum));
        tvAllNum.setText(String.valueOf(allNum));
        tvTodayNum.setText(String.valueOf(todayNum));
    }

    /**
     * Must run before select, which reads mType to choose its queries and labels.
     */
    private void initView() {
        tvError.setText(getResources().getString(R.string.km_num_one));
        tvCollect.setText(getResources().getString(R.string.km_num_four));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
    }

    /**
     * Packs the mode under the key "type" that initView reads; pass 1 for wrong questions or any
     * other int for collected.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MineErrorOrCollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks the bound views up in it.
        // initView then fills mType, so select(1) can open on the tvError tab in the right mode.
        setContentView(R.layout.activity_error_and_collect);
        StatusBarUtil.setTranslucentStatus(this);
        ButterKnife.bind(this);
        initView();
        select(1);
    }


    @OnClick({R.id.tvError, R.id.tvCollect, R.id.rlBack, R.id.rlAllErrorOrCollect, R.id.rl_item, R.id.rl_GongLue, R.id.btn_toExam})
    public void onViewClicked(View view) {
        // The subject comes from which tab is currently selected, matching the Kmtype used by
        // select: a selected tvError gives kmy, otherwise kms.
        String kmtype = tvError.isSelected() ? KMY_TYPE : KMS_TYPE;
        Bundle bundle;
        // RandomSelectAct types: 3 = random exam, 9 = wrong questions, 10 = collected questions
        switch (view.getId()) {
            case R.id.tvError:
                select(1);
                break;
            case R.id.tvCollect:
                select(2);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlAllErrorOrCollect:
                // Decides from the displayed total rather than querying again. If it is 0, a toast
                // built from the all_num_null format with the mode's label is shown and nothing
                // opens.
                int sum = Integer.parseInt(tvErrorOrCollectNum.getText().toString().trim());
                if (sum <= 0) {
                    showtoast(mType == 1 ? getResources().getString(R.string.all_num_null, "错题") : getResources().getString(R.string.all_num_null, "收藏"));
                    return;
                }
                bundle = new Bundle();
                // Mode 1 opens RandomSelectAct as type 9 and any other mode as type 10, both with
                // the selected subject.
                if (mType == 1) {
                    bundle.putInt("type", 9);
                    bundle.putString("kmType",kmtype);
                    goToActivity(RandomSelectAct.class, bundle);
                } else {
                    bundle.putInt("type", 10);
                    bundle.putString("kmType",kmtype);
                    goToActivity(RandomSelectAct.class, bundle);
                }
                break;
            case R.id.rl_item:
                // Same check against today's count; a positive count opens the same screen with
                // the same extras plus isToDay set to true.
                int today = Integer.parseInt(tvTodayNum.getText().toString().trim());
                if (today <= 0) {
                    showtoast(mType == 1 ? getResources().getString(R.string.to_day_num_null, "错题") : getResources().getString(R.string.to_day_num_null, "收藏"));
                    return;
                }
                bundle = new Bundle();
                bundle.putBoolean("isToDay", true);
                if (mType == 1) {
                    bundle.putInt("type", 9);
                    bundle.putString("kmType",kmtype);
                    goToActivity(RandomSelectAct.class, bundle);
                } else {
                    bundle.putInt("type", 10);
                    bundle.putString("kmType",kmtype);
                    goToActivity(RandomSelectAct.class, bundle);
                }
                break;
            case R.id.rl_GongLue:
                // Opens AnsweringSkillsVipActivity when SpUtils reports the basic VIP flag,
                // otherwise VipActivity2.
                goToActivity(SpUtils.getBasisVip(this) ? AnsweringSkillsVipActivity.class : VipActivity2.class);
                break;
            case R.id.btn_toExam:
                bundle=new Bundle();
                // The exam button ignores mType and the counts and always opens type 3 for the
                // selected subject.
                bundle.putInt("type",3);
                bundle.putString("kmType",kmtype);
                goToActivity(RandomSelectAct.class,bundle);
                break;
        }
    }
}
