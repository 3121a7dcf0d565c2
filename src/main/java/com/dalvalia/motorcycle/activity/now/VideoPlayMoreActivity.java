/*
 * Shows a two-column grid of exam videos loaded from the server six at a time, with infinite
 * scroll through SmartRefreshLayout's load-more. onCreate binds the views and builds the adapter
 * over dataList; every onResume empties that list and fetches page 1, and each load-more gesture
 * raises pageNum and fetches the next page, which onResponse appends. Tapping a cell plays the
 * video for logged-in users who have high VIP or tapped the first cell, sends other logged-in
 * users to the VIP screen, and calls showDialog for logged-out users.
 */
package com.dalvalia.motorcycle.activity.now;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.PlayActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.ExamVideoInfo;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频列表
 */
public class VideoPlayMoreActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list object backs the adapter, so it is only changed in place (addAll, clear), and
     * each change is followed by a notify call.
     */
    List<ExamVideoInfo> dataList = new ArrayList<>();

    private CommonRecyAdapter<ExamVideoInfo> adapter;
    /**
     * 1-based page counter. onLoadMore raises it before requesting, and an empty page or a failed
     * request lowers it again, so the next load-more asks for the same page.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view, then ButterKnife.bind, then initView: initView reads titleText,
        // refreshLayout and recyclerView, which are null until binding.
        setContentView(R.layout.activity_video_play_more);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fetches page pageNum for the carType passed in the intent (0 if absent) and shows a loading
     * indicator that both callbacks hide.
     */
    private void initData() {
        showloading("");
        HashMap<String, String> param = new HashMap<>();
        param.put("carType", String.valueOf(getIntent().getIntExtra("carType", 0)));
        param.put("num", String.valueOf(pageNum));
        param.put("size", String.valueOf(6));
        param.put("subjectType", String.valueOf(2));
        param.put("applyType", "3");
        PostUtil.get(this, URL.VIDEOMORE, param, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.getStackTrace();
                hideloading();
                showtoast("网络错误");
                // Undoes the increment from onLoadMore, so the next load-more asks for this page
                // again.
                pageNum--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                if (JsonUtils.getStatus(response) == 1) {
                    List<ExamVideoInfo> infos = JsonUtils.jsonToArrayList(JsonUtils.getData(response), ExamVideoInfo.class);
                    // A non-empty page returns early, so the no-more-data call below runs only for an empty
                    // page or a non-1 status.
                    if (infos.size() != 0) {
                        // New items go on the end of the list, so earlier pages stay in place;
                        // notifyDataSetChanged redraws the whole grid.
                        dataList.addAll(infos);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        return;
                    } else {
                        pageNum--;
                    }
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Once this is set, load-more stops firing until onResume clears the flag with
                // setNoMoreData(false).
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void initView() {
        titleText.setText(getIntent().getStringExtra("title"));
        // Pull-to-refresh is off; the first page comes from onResume and later pages only from
        // load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new CommonRecyAdapter<ExamVideoInfo>(this, dataList, R.layout.item_fragment_exam2_type4) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, final int position, final ExamVideoInfo item) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Position parity picks the column of the two-span grid. An even cell (left
                // column) gets 20dp on its outer side and 10dp on its inner side, and an odd cell
                // gets the mirror image. So cells 0 and 1 leave 10 + 10 = 20dp between them,
                // matching the 20dp outer edges.
                if (position % 2 == 0) {
                    viewHolder.llExam2Video.setPadding(Utils.dpToPx(20), 0, Utils.dpToPx(10), Utils.dpToPx(20));
                } else {
                    viewHolder.llExam2Video.setPadding(Utils.dpToPx(10), 0, Utils.dpToPx(20), Utils.dpToPx(20));
                }
                // The plain view overlay shows only when the cover URL is null or empty.
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    viewHolder.view.setVisibility(View.GONE);
                } else {
                    viewHolder.view.setVisibility(View.VISIBLE);
                }
                if (SpUtils.getHighVip(VideoPlayMoreActivity.this)) {
                    viewHolder.ivType.setVisibility(View.GONE);
                } else {
                    viewHolder.ivType.setVisibility(View.VISIBLE);
                }
                // Cell 0 gets the free badge and every other cell gets the pay badge, matching the
                // click rule below, where cell 0 plays without high VIP.
                viewHolder.ivType.setImageResource(position == 0 ? R.mipmap.icon_free : R.mipmap.icon_pay);
                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle.
                RequestBuilder load = Glide.with(AppApplication.getApplication()).load(item.getCoverUrl());
                load.centerCrop();
                load.skipMemoryCache(false);
                load.into(viewHolder.ivExam2Video);
                viewHolder.tvExam2VideoName.setText(item.getName());
                // Appending "" turns each value into a String, so setText shows it as text.
                viewHolder.tvExam2VideoViewTimes.setText(item.getExposure() + "");
                viewHolder.tvExam2VideoPassProbability.setText(item.getPass() + "");
                // A new listener is set on every bind, so the captured position and item always
                // match the current cell.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SpUtils.getLoginState(VideoPlayMoreActivity.this)) {
                            // For example, a logged-in user without high VIP who taps cell 3 opens
                            // VipActivity2, while the same tap on cell 0 starts PlayActivity with
                            // the item's id and video URL.
                            if (!SpUtils.getHighVip(VideoPlayMoreActivity.this) && position != 0) {
                                goToActivity(VipActivity2.class);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(VideoPlayMoreActivity.this, PlayActivity.class);
                                intent.putExtra("type", 101);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("url", item.getVideoUrl());
                                startActivity(intent);
                            }
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }
        };
        // Two spans; the padding parity above assumes that even positions land in the left column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // initData decrements this again if the page comes back empty or the request fails.
        pageNum++;
        initData();
    }

    /**
     * Hooked to the back button by the view binding's debounced click listener.
     */
    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }

    /**
     * This also runs right after onCreate and loads the first page. Each resume restarts from
     * page 1 with an empty list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        // The list is emptied and the adapter notified before the fetch, so the old items are gone
        // while page 1 loads.
        dataList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        initData();
    }

    /**
     * Cell views for item_fragment_exam2_type4; ButterKnife.bind in the constructor fills the
     * fields below from the item view.
     */
    static class ViewHolder extends ComViewHolder {
        @BindView(R.id.iv_exam2_video)
        ImageView ivExam2Video;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_exam2_video_name)
        TextView tvExam2VideoName;
        @BindView(R.id.tv_exam2_video_view_times)
        TextView tvExam2VideoViewTimes;
        @BindView(R.id.tv_exam2_video_pass_probability)
        TextView tvExam2VideoPassProbability;
        @BindView(R.id.ll_exam2_video)
        LinearLayout llExam2Video;
        @BindView(R.id.ivC)
        ImageView ivType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
