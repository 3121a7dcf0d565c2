/*
 * Shows the stored exam records for the currently selected subject as a numbered list, with a
 * summary above it. onCreate binds the views, then initView sets the title, builds the adapter
 * with initAdater and fills the data with initData, in that order. initData reads every record
 * from the local DAO and keeps those whose km matches SpUtils.getKm. It counts them, counts scores
 * of 90 or more, finds the highest score and copies the kept records into dataList. The back
 * button closes the screen, and the practice button opens RandomSelectAct with type 2 and then
 * closes this one.
 */
package com.dalvalia.motorcycle.activity;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GradeActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.noitemview)
    LinearLayout mLlNodata;
    @BindView(R.id.recyview)
    XRecyclerView recyview;
    @BindView(R.id.tv_most_score)
    TextView tvMostscore;
    /**
     * Passed to commonAdapter and refilled in place by initData (clear, then addAll), so the field
     * itself is never replaced.
     */
    private List<ExamRecord> dataList = new ArrayList<>();
    private CommonRecyAdapter commonAdapter;
    /*
     * 初始化适配器*/
    public void initAdater() {
        commonAdapter = new CommonRecyAdapter<ExamRecord>(this, dataList, R.layout.item_title) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, ExamRecord item) {
                // The cast holds because setComViewHolder below returns a TitleHodler for every
                // viewType.
                TitleHodler hodler = (TitleHodler) holder;
                if (item != null) {
                    hodler.mIvArrow.setVisibility(View.GONE);
                    // Row numbers start at 1, so position 0 shows "1".
                    hodler.mTextNum.setText(position + 1 + "");
                    // Backgrounds cycle every twelve rows; for example, position 13 gives 13 % 12
                    // = 1 and so shape_tab2.
                    switch (position % 12) {
                        case 0:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab1);
                            break;
                        case 1:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab2);
                            break;
                        case 2:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab3);
                            break;
                        case 3:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab4);
                            break;
                        case 4:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab5);
                            break;
                        case 5:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab6);
                            break;
                        case 6:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab7);
                            break;
                        case 7:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab8);
                            break;
                        case 8:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab9);
                            break;
                        case 9:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab10);
                            break;
                        case 10:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab11);
                            break;
                        case 11:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab12);
                            break;
                        case 12:
                            hodler.mTextNum.setBackgroundResource(R.drawable.shape_tab13);
                            break;
                    }
                }
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new TitleHodler(itemView);
            }
        };
    }
    public void initData() {
        List<ExamRecord> recordList=AppApplication.getDaoSession().getExamRecordDao().loadAll();
        List<ExamRecord> subjectRecords = new ArrayList<>();
        String KM=SpUtils.getKm(this);
        // With no stored records the filter loop is skipped, subjectRecords stays empty, and the
        // check below shows the empty view again.
        if(recordList.size()==0){
            mLlNodata.setVisibility(View.VISIBLE);
        }else {
            for (ExamRecord record : recordList) {
                    // Calling equals on KM skips records with a null km, but KM itself must not be
                    // null.
                    if (KM.equals(record.getKm())) {
                        subjectRecords.add(record);
                    }
            }
        }
        // With no matches, the summary texts keep whatever they showed before.
        if(subjectRecords.size()==0){
            mLlNodata.setVisibility(View.VISIBLE);
        }else {
            mLlNodata.setVisibility(View.GONE);
            tvTotalCount.setText(subjectRecords.size()+"");
            int goodCount=0;
            // Starts at 0, so the highest score shown is never below 0. For example, scores 85, 92
            // and 90 give total 3, good 2 and most 92.
            int mostScore=0;
            for (ExamRecord record : subjectRecords) {
                if(record.getScore()>=90){
                    goodCount++;
                }
                if (record.getScore()>mostScore){
                    mostScore=record.getScore();
                }
            }
            tvGoodCount.setText(goodCount+"");
            tvMostscore.setText(mostScore+"");
        }
        // Runs even when nothing matched, which leaves the list empty.
        dataList.clear();
        dataList.addAll(subjectRecords);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setReverseLayout(false);
        recyview.setLayoutManager(manager);
        // commonAdapter must already exist, which is why initView calls initAdater before
        // initData.
        recyview.setAdapter(commonAdapter);
        // Turns off XRecyclerView's pull-to-refresh; nothing on this screen reloads the list on a
        // pull.
        recyview.setPullRefreshEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error2);
        // Must run before initView, which writes to titleText and the other bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleText.setText("成绩预测");
        initAdater();
        initData();
    }

    @OnClick({R.id.leftbtn, R.id.tv_practise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_practise:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                goToActivity(RandomSelectAct.class, bundle);
                // Closing after the start means that pressing back from RandomSelectAct does not
                // return to this screen.
                finish();
                break;
        }
    }

    /**
     * Holder for one item_title row; ButterKnife fills its fields from the row view, and
     * onBindItem writes the row number into mTextNum.
     */
    class TitleHodler extends ComViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.view)
        TextView mTextNum;
        @BindView(R.id.iv_aarow)
        ImageView mIvArrow;

        public TitleHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
