/*
 * Shows a screen listing exam records in an XRecyclerView, where each row is numbered by position
 * and gets a background from a ten-step cycle. onCreate inflates the layout and binds the views
 * through ButterKnife before it builds the adapter, because the adapter setup needs the bound
 * recyview. onResume calls initData each time the screen resumes. The back button closes the
 * screen, and the practise button opens RandomSelectAct with type 2.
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
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.ExamRecord;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyview)
    XRecyclerView recyview;
    @BindView(R.id.noitemview)
    LinearLayout noitemview;
    /**
     * Passed to the adapter when initAdater builds it, so the rows come from this list.
     */
    private List<ExamRecord> dataList = new ArrayList<>();
    private CommonRecyAdapter<ExamRecord> commonAdapter;

    public void initAdater() {
        commonAdapter = new CommonRecyAdapter<ExamRecord>(this, dataList, R.layout.item_title) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, ExamRecord item) {
                // The cast relies on setComViewHolder below, which returns a TitleHodler for every
                // view type.
                TitleHodler hodler = (TitleHodler) holder;
                hodler.mTvArrow.setVisibility(View.GONE);
                if (item != null){
                    // Row numbers are one-based: position 0 shows 1 and position 9 shows 10.
                    hodler.mTextNum.setText(""+(position +1));
                }
                // Backgrounds repeat every ten rows. For position 12, 12 % 10 = 2, so row 13 gets
                // shape_tab3, the same as row 3.
                switch (position%10){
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
                }

            }

            @Override
            protected ComViewHolder setComViewHolder(View view, int viewType) {
                return new TitleHodler(view);
            }
        };
        // Makes a plain vertical list in normal order, and pull-to-refresh is turned off below, so
        // dragging the list down does not reload it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setReverseLayout(false);
        recyview.setLayoutManager(manager);
        recyview.setAdapter(commonAdapter);
        recyview.setPullRefreshEnabled(false);
    }

    public void initData() {

    }
    @OnClick({R.id.leftbtn, R.id.tv_practise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_practise:
                Bundle bundle = new Bundle();
                // RandomSelectAct receives 2 under the "type" key, the same value
                // ExamTitleActivity sends when it starts an exam.
                bundle.putInt("type", 2);
                goToActivity(RandomSelectAct.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        // Must run after setContentView, since binding looks the views up in the inflated layout,
        // and before initAdater, which uses recyview.
        ButterKnife.bind(this);
        titleText.setText("考试记录");
        initAdater();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Holds one item_title row. onBindItem hides the arrow and writes the number and background
     * into mTextNum, and leaves mTvTitle unchanged.
     */
    class TitleHodler extends ComViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.view)
        TextView mTextNum;
        @BindView(R.id.iv_aarow)
        ImageView mTvArrow;

        public TitleHodler(View itemView) {
            super(itemView);
            // Binds this row's three views by id; a row layout missing any of them throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
