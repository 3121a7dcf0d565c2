/*
 * Shows a four-row list of training days and routes each tap by the high-tier membership flag:
 * members open OneDaysActivity with the row position as "type", others open the purchase page. The
 * rows come from the first four entries of a string array. Each row's button label is chosen at
 * bind time from the same flag, so labels and click behaviour agree while the flag is unchanged.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 4天特训：四天的训练由 OneDaysActivity 提供，第1到3天是 type 0 到 2，第4天是考前密卷（type 3）。
 * 和会员特权页一样需要高级会员，否则打开开通会员页。
 */
public class FourDaysSpecialActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_four_days)
    RecyclerView rvFourDays;

    /**
     * Holds the four day titles. The adapter is given this list and shows one row per entry.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_days_special);
        ButterKnife.bind(this);
        titleText.setText("4天特训");

        // days_title 的前四项是四天的标题
        String[] titles = getResources().getStringArray(R.array.days_title);
        // subList(0, 4) needs at least four entries in days_title, otherwise it throws
        // IndexOutOfBoundsException.
        dataList.addAll(Arrays.asList(titles).subList(0, 4));

        CommonRecyAdapter<String> adapter = new CommonRecyAdapter<String>(this, dataList, R.layout.item_four_days) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, String title) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvDayTitle.setText(title);
                // The flag is read again on every bind, so rows that are bound again after a
                // purchase show the new label.
                viewHolder.tvDayGo.setText(SpUtils.getHighVip(FourDaysSpecialActivity.this) ? "去学习" : "去开通");
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }
        };
        adapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (SpUtils.getHighVip(FourDaysSpecialActivity.this)) {
                    Bundle bundle = new Bundle();
                    // The row index is passed as it is: the first row (0) is day one, and the
                    // fourth row (3) is the exam paper set.
                    bundle.putInt("type", position);
                    goToActivity(OneDaysActivity.class, bundle);
                } else {
                    goToActivity(VipActivity2.class);
                }
            }
        });
        rvFourDays.setLayoutManager(new LinearLayoutManager(this));
        rvFourDays.setAdapter(adapter);
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }

    static class ViewHolder extends ComViewHolder {
        TextView tvDayTitle;
        TextView tvDayGo;

        ViewHolder(View itemView) {
            super(itemView);
            tvDayTitle = itemView.findViewById(R.id.tv_day_title);
            tvDayGo = itemView.findViewById(R.id.tv_day_go);
        }
    }
}
