/*
 * Shows one of four study-day screens, chosen by the integer "type" intent extra: a banner, a
 * title and a RecyclerView of OneDayBean rows, where tapping a row opens RandomSelectAct with a
 * Bundle describing what to practise. onCreate binds the views, then initView reads type and
 * builds the title and adapter, then initData fills the shared dataList and notifies the adapter.
 * For types 0 and 2, each row's description carries a question count read from the greenDAO
 * MotoDao table and filtered by the km setting from SpUtils. Type 3 rows come from string arrays,
 * and every row but the first needs basis VIP. The row order built in initData must match the
 * position switches in the click handlers.
 */
package com.dalvalia.motorcycle.activity.now;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.OneDayBean;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OneDaysActivity extends BaseActivity {
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_text)
    TextView titleText;
    private CommonRecyAdapter<OneDayBean> adapter;
    /**
     * Screen mode from the intent extra, -1 when the extra is absent; initTitle, initData,
     * getNumS, getNum and the adapters all read it.
     */
    private int type;
    /**
     * Owned by this activity and handed to the adapter at construction; addData and
     * beforeTestAddData append to it and then call notifyDataSetChanged.
     */
    private List<OneDayBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_days);
        // Binding must come after setContentView so the ids exist, and before initView, which
        // writes to titleText and recyclerView.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        int colors = Color.parseColor("#ffffff");
        StatusBarUtil.setStatusBarColor(this, colors);
        // initView must run first, because it sets type and creates adapter, and initData relies
        // on both.
        initView();
        initData();
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", -1);
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        // A missing extra (-1) keeps the layout's own title. Types above 2 skip one entry of
        // days_title: type 3 reads index 4, while types 0–2 read indexes 0–2.
        if (type >= 0) {
            if (type > 2) {
                titleText.setText(getResources().getStringArray(R.array.days_title)[type + 1]);
            } else {
                titleText.setText(getResources().getStringArray(R.array.days_title)[type]);
            }
        }
    }

    private void initData() {
        // bannerRes is indexed directly by type, so this method expects type to be between 0 and
        // 3.
        int[] bannerRes = {R.mipmap.banner_day1, R.mipmap.banner_day2, R.mipmap.banner_day3, R.mipmap.bg_kqmj};
        GlideUtils.into(this, bannerRes[type], ivBanner);
        // titles and desc start empty; type 3 passes them to beforeTestAddData, which replaces
        // both. num stays all zeros for type 1.
        String[] titles = {};
        int[] num = new int[6];
        String[] desc = {};
        switch (type) {
            case 0:
                titles = getResources().getStringArray(R.array.day1_title);
                getNumS(num);
                addData(titles, num);
                break;
            case 1:
                titles = getResources().getStringArray(R.array.day2_title);
                // With the kms setting, the last day2 title is dropped.
                if (SpUtils.getKm(OneDaysActivity.this).equals("kms")) {
                    String[] shortTitles = new String[5];
                    for (int i = 0; i < titles.length - 1; i++) {
                        shortTitles[i] = titles[i];
                    }
                    titles = shortTitles;
                }
                addData(titles, num);
                break;
            case 2:
                getNumS(num);
                titles = getResources().getStringArray(R.array.day3_title);
                // With the kmy setting, the last day3 title is dropped, matching getNumS, which
                // then counts only three subjects and leaves num[3] at zero.
                if (SpUtils.getKm(OneDaysActivity.this).equals("kmy")) {
                    String[] shortTitles = new String[titles.length - 1];
                    for (int i = 0; i < titles.length - 1; i++) {
                        shortTitles[i] = titles[i];
                    }
                    titles = shortTitles;
                }
                addData(titles, num);
                break;
            case 3:
                // Type 3 clears the banner's start and end margins so it spans the full width; the
                // cast assumes the banner's parent is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                ivBanner.setLayoutParams(layoutParams);
                beforeTestAddData(desc, titles);
                break;
        }
    }

    /**
     * Fills num with one count per row, in row order. For type 0, subjectS lists the
     * classification codes behind rows 0–5, the same codes the click handler passes to jump, so
     * the two lists must change together. Type 1 leaves num untouched.
     */
    private void getNumS(int[] num) {
        if (type == 0) {
            int[] subjectS = {3, 7, 1, 4, 2, 8};
            for (int i = 0; i < 6; i++) {
                num[i] = getNum(subjectS[i]);
            }
        } else if (type == 2) {
            int[] subjects = null;
            if (SpUtils.getKm(this).equals("kmy")) {
                subjects = new int[]{214, 216, 0};
            } else {
                subjects = new int[]{214, 216, 0, 217};
            }
            // Index 2 is overwritten below with the hard-question count. In that query greenDAO
            // ANDs the where condition with the whereOr group, so a row must have the current km
            // type and an easy level of 4 or 5.
            for (int i = 0; i < subjects.length; i++) {
                num[i] = getNum(subjects[i]);
            }
            // The third entry counts the hard questions (easy level 4 or 5)
            num[2] = AppApplication.getDaoSession().getMotoDao().queryBuilder()
                    .where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(OneDaysActivity.this))).
                    whereOr(MotoDao.Properties.Easylevel.eq(4), MotoDao.Properties.Easylevel.eq(5)).list().size();
        }
    }


    /**
     * Builds one row per title, with the description formatted from day1_desc_fun and num[i]; num
     * has six slots, so titles must not exceed six. For type 1 the descriptions are built from
     * zeros, but the row binding shows fixed text instead.
     */
    private void addData(String[] titles, int[] num) {
        for (int i = 0; i < titles.length; i++) {
            OneDayBean day1Bean = new OneDayBean();
            if (num.length > 0)
                day1Bean.setDesc(getResources().getString(R.string.day1_desc_fun, num[i]));
            day1Bean.setTitle(titles[i]);
            dataList.add(day1Bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores the desc and titles it is given and loads both arrays from resources; desc must be
     * at least as long as titles, one detail per title.
     */
    private void beforeTestAddData(String[] desc, String[] titles) {
        titles = getResources().getStringArray(R.array.day2_title_mi_juan);
        desc = getResources().getStringArray(R.array.day2_tittle_mijuan_detail);
        for (int i = 0; i < titles.length; i++) {
            OneDayBean day1Bean = new OneDayBean();
            day1Bean.setTitle(titles[i]);
            day1Bean.setDesc(desc[i]);
            dataList.add(day1Bean);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Counts MotoDao rows for the current km type whose classification (type 0) or subject type
     * (other types) contains i as text. LIKE with surrounding % matches substrings, so i = 1 also
     * matches values such as 14 or 21. A null query builder yields an empty list and therefore 0.
     */
    private int getNum(int i) {
        List ques = null;
        QueryBuilder motoBeanQueryBuilder = AppApplication.getDaoSession().getMotoDao().queryBuilder();
        if (null != motoBeanQueryBuilder) {
            if (type == 0) {
                motoBeanQueryBuilder.where(
                        MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                        MotoDao.Properties.SubjectClassification.like("%" + i + "%"));
            } else {
                motoBeanQueryBuilder.where(
                        MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                        MotoDao.Properties.SubjectType.like("%" + i + "%"));
            }
            ques = motoBeanQueryBuilder.list();
        } else {
            ques = new ArrayList<>();
        }
        return ques != null ? ques.size() : 0;
    }


    private void initAdapter() {
        // Type 3 gets the item_before_test layout with ViewHolderTest; every other type gets
        // item_day1 with ViewHolder. Each anonymous adapter's setComViewHolder must return the
        // holder class that its onBindItem casts to.
        adapter = type == 3 ?
                new CommonRecyAdapter<OneDayBean>(this, dataList, R.layout.item_before_test) {
                    @Override
                    public void onBindItem(RecyclerView.ViewHolder holder, int position, OneDayBean data) {
                        ViewHolderTest viewHolder = (ViewHolderTest) holder;
                        viewHolder.tvItemTittle.setText(data.getTitle());
                        viewHolder.tvDetail.setText(data.getDesc());
                        viewHolder.itemView.setOnClickListener(v -> {
                            // The first row is open to everyone; the other rows need the basis VIP
                            // flag, and without it the user is sent to VipActivity2.
                            if (position == 0 || SpUtils.getBasisVip(OneDaysActivity.this)) {
                                jump(data.getTitle(), position);
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                        });
                    }

                    @Override
                    protected ComViewHolder setComViewHolder(View inflate, int type) {
                        return new ViewHolderTest(inflate);
                    }
                } :
                new CommonRecyAdapter<OneDayBean>(this, dataList, R.layout.item_day1) {
                    @Override
                    @SuppressLint("NewApi")
                    public void onBindItem(RecyclerView.ViewHolder holder, int position, OneDayBean data) {
                        ViewHolder viewHolder = (ViewHolder) holder;
                        Drawable end;
                        // Type 1 hides the row number and shows a fixed label with the day 2
                        // arrow; the other types show the number and the count description with
                        // the day 1 arrow.
                        if (type == 1) {
                            viewHolder.tvDyaFun1.setVisibility(View.GONE);
                            end = getDrawable(R.mipmap.icon_day2_right);
                            viewHolder.tvDayFun3.setText("去考试");
                        } else {
                            viewHolder.tvDyaFun1.setVisibility(View.VISIBLE);
                            end = getDrawable(R.mipmap.icon_day1_right);
                            viewHolder.tvDayFun3.setText(data.getDesc());
                        }
                        if (end != null) {
                            // setCompoundDrawables draws nothing unless bounds are set, so the
                            // bounds come from the drawable's minimum size.
                            end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
                            viewHolder.tvDayFun3.setCompoundDrawables(null, null, end, null);
                        }
                        // Row numbers are 1-based, so position 0 shows 1.
                        viewHolder.tvDyaFun1.setText(String.valueOf(position + 1));
                        viewHolder.tvDayFun2.setText(data.getTitle());
                        viewHolder.itemView.setOnClickListener(v -> {
                            // Each case maps a row position to the subject code and titleType sent
                            // to RandomSelectAct. Type 0 codes follow the subjectS order in
                            // getNumS, and type 2 codes follow its subjects array, with position 2
                            // opening the hard-question mode through the one-argument jump.
                            switch (type) {
                                case 0:
                                    switch (position) {
                                        case 0:
                                            jump(data.getTitle(), 3, 0, 0, 6);
                                            break;
                                        case 1:
                                            jump(data.getTitle(), 7, 0, 0, 6);
                                            break;
                                        case 2:
                                            jump(data.getTitle(), 1, 0, 0, 6);
                                            break;
                                        case 3:
                                            jump(data.getTitle(), 4, 0, 0, 6);
                                            break;
                                        case 4:
                                            jump(data.getTitle(), 2, 0, 0, 6);
                                            break;
                                        case 5:
                                            jump(data.getTitle(), 8, 0, 0, 6);
                                            break;
                                    }
                                    break;
                                case 1:
                                    jumpDayTwo(data.getTitle(), position);
                                    break;
                                case 2:
                                    switch (position) {
                                        case 0:
                                            jump(data.getTitle(), 214, 0, 0, 1);
                                            break;
                                        case 1:
                                            jump(data.getTitle(), 216, 0, 0, 1);
                                            break;
                                        case 2:
                                            jump(data.getTitle());
                                            break;
                                        case 3:
                                            jump(data.getTitle(), 217, 0, 0, 1);
                                            break;
                                    }

                                    break;
                                case 3:
                                    jump(data.getTitle(), position);
                                    break;
                                default:
                                    break;
                            }
                        });
                    }

                    @Override
                    protected ComViewHolder setComViewHolder(View inflate, int type) {
                        return new ViewHolder(inflate);
                    }
                };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row holder for item_day1; ButterKnife.bind in its constructor runs
     * OneDaysActivity$ViewHolder_ViewBinding, which fills the three fields.
     */
    static
    class ViewHolder extends ComViewHolder {
        @BindView(R.id.tvDyaFun1)
        TextView tvDyaFun1;
        @BindView(R.id.tvDayFun2)
        TextView tvDayFun2;
        @BindView(R.id.tvDayFun3)
        TextView tvDayFun3;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * @param title        标题
     * @param subjectType  类型
     * @param easyLevel    难度
     * @param isComplete   是否完成
     */
    private void jump(String title, int subjectType, int easyLevel, int isComplete, int titleType) {
        // Mode 5 carries a subject code, difficulty, completion flag and titleType. The callers
        // here pass 0 for difficulty and completion, titleType 6 from day 1 rows and titleType 1
        // from day 3 rows.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        bundle.putString("title", title);
        bundle.putInt("subjectType", subjectType);
        bundle.putInt("easylevel", easyLevel);
        bundle.putInt("isComplete", isComplete);
        bundle.putInt("titleType", titleType);
        Intent intent = new Intent(this, RandomSelectAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void jump(String title) {
        // Mode 6 sends only the title; it is opened from the day 3 hard-question row.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        bundle.putString("title", title);
        Intent intent = new Intent(this, RandomSelectAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void jump(String title, int position) {
        // Mode 7 sends the row position as a 1-based number, so row 0 sends 1; the type 3 rows use
        // it.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        bundle.putString("title", title);
        bundle.putInt("position", position + 1);
        Intent intent = new Intent(this, RandomSelectAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void jumpDayTwo(String title, int position) {
        // Mode 13 is used by day 2 rows and also sends a 1-based position.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 13);
        bundle.putString("title", title);
        bundle.putInt("position", position + 1);
        Intent intent = new Intent(this, RandomSelectAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Row holder for item_before_test; its fields are filled by
     * OneDaysActivity$ViewHolderTest_ViewBinding through ButterKnife.bind.
     */
    static class ViewHolderTest extends ComViewHolder {
        @BindView(R.id.tv_item_tittle)
        TextView tvItemTittle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_to_test)
        TextView tvToTest;

        public ViewHolderTest(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
