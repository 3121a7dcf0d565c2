/*
 * Lists the current user's posts page by page in a RecyclerView inside a refresh layout.
 * requestList asks TIEZI_LIST for page mNum of mSize posts and, depending on its flag, replaces or
 * extends dataList, which the adapter renders directly. finishLoading then ends the matching
 * loading indicator and shows the empty text when no post is held. Tapping a post opens
 * CommunityDetailActivity, and tapping a photo opens PreImageActivity.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.TieziUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我的帖子：TIEZI_LIST 中当前用户发布的帖子（userId 加 mine=1），分页加载，点开看帖子详情。
 */
public class MyCommunityActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_no_post)
    TextView tvNoPost;
    @BindView(R.id.refresh_my_community)
    SmartRefreshLayout refreshMyCommunity;
    @BindView(R.id.list_my_community)
    RecyclerView listMyCommunity;

    /**
     * Renders dataList itself, so changes to the list show after notifyDataSetChanged.
     */
    private CommonRecyAdapter<TiezeInfo> adapter;
    private List<TiezeInfo> dataList = new ArrayList<>();
    /**
     * Page number sent as num, starting at 1; refresh resets it and load-more raises it.
     */
    private int mNum = 1;
    private int mSize = 10;
    /**
     * Total post count from the last successful response; it is 0 until then.
     */
    private int mTotalSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        ButterKnife.bind(this);
        titleText.setText("我的帖子");
        initAdapter();
        refreshMyCommunity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Goes back to page 1 before the request; flag 2 makes the response replace the
                // list.
                mNum = 1;
                requestList(2);
            }
        });
        refreshMyCommunity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops once every post is held. With a total of 23 and pages of 10, the third
                // page brings the list to 23 and the next pull ends with no more data. Before any
                // response mTotalSize is 0, so this branch is taken.
                if (dataList.size() >= mTotalSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mNum++;
                    requestList(3);
                }
            }
        });
        requestList(1);
    }

    private void initAdapter() {
        // Each row uses item_fragment_community_type3 and is bound through the ViewHolder that
        // setComViewHolder creates, which onBindItem casts back.
        adapter = new CommonRecyAdapter<TiezeInfo>(this, dataList, R.layout.item_fragment_community_type3) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, TiezeInfo tiezeInfo) {
                ViewHolder viewHolder = (ViewHolder) holder;
                GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(), tiezeInfo.getUserImg(), viewHolder.ivHeader);
                viewHolder.tvName.setText(tiezeInfo.getUserName());
                viewHolder.tvMinute.setText(tiezeInfo.getCreateTime());
                viewHolder.tvSubjectType.setText(TieziUtils.getTieziType(tiezeInfo.getType()));
                viewHolder.tvAddress.setText(tiezeInfo.getSite());
                viewHolder.tvDesc.setText(tiezeInfo.getContent());
                // The photo grid is shown and filled only when the post has an image list;
                // otherwise it is hidden.
                viewHolder.nplPhotos.setVisibility(tiezeInfo.getImg() != null ? View.VISIBLE : View.GONE);
                if (tiezeInfo.getImg() != null) {
                    viewHolder.nplPhotos.setDelegate(MyCommunityActivity.this);
                    viewHolder.nplPhotos.setData(tiezeInfo.getImg());
                }
                viewHolder.tvLike.setText(String.valueOf(tiezeInfo.getLikeNum()));
                // An isLike value of 2 picks the selected like icon, and any other value the plain
                // one.
                viewHolder.ivLike.setImageResource(tiezeInfo.getIsLike() == 2 ? R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);
                viewHolder.tvEvaluate.setText(String.valueOf(tiezeInfo.getReplyNum()));
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }
        };
        adapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // 帖子详情读取的是 ListMultipleEntity 包装的帖子
                ListMultipleEntity<TiezeInfo> entity = new ListMultipleEntity<>(1, 6);
                // The adapter position is used directly as an index into dataList.
                entity.setObject(dataList.get(position));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", entity);
                // CommunityDetailActivity receives the wrapped post under the key data.
                goToActivity(CommunityDetailActivity.class, bundle);
            }
        });
        listMyCommunity.setLayoutManager(new LinearLayoutManager(this));
        listMyCommunity.setAdapter(adapter);
    }

    /**
     * flag 1 首次加载（显示加载框），2 下拉刷新，3 上拉加载。
     */
    private void requestList(final int flag) {
        // Only the first load shows the dialog; refresh and load-more have their own indicators.
        if (flag == 1) {
            showloading(getResources().getString(R.string.loading));
        }
        HashMap<String, String> map = new HashMap<>();
        // Fixed filters are applyType 3 and mine=1, with num and size selecting the page.
        map.put("applyType", String.valueOf(3));
        map.put("num", String.valueOf(mNum));
        map.put("size", String.valueOf(mSize));
        map.put("mine", "1");
        User user = SpUtils.getUserInfo(this);
        // Without a stored user, the request goes out with no userId.
        if (user != null) {
            map.put("userId", String.valueOf(user.getUserId()));
        }
        PostUtil.get(this, URL.TIEZI_LIST, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The failed page is asked for again by the next load-more.
                if (flag == 3) {
                    mNum--;
                }
                finishLoading(flag);
            }

            @Override
            public void onResponse(String response) {
                // A status other than 1 leaves dataList as it was, but the indicator is still
                // ended below.
                if (JsonUtils.getStatus(response) == 1) {
                    TotalTiezeInfo totalTiezeInfo = new Gson().fromJson(JsonUtils.getData(response), TotalTiezeInfo.class);
                    if (totalTiezeInfo != null) {
                        // The total is updated on every successful page, so load-more compares
                        // against the latest count.
                        mTotalSize = totalTiezeInfo.getItems();
                        // Flags 1 and 2 replace the list with this page; flag 3 appends it.
                        if (flag != 3) {
                            dataList.clear();
                        }
                        // A missing data array leaves the list cleared for flags 1 and 2, or
                        // unchanged for flag 3.
                        if (totalTiezeInfo.getData() != null) {
                            dataList.addAll(totalTiezeInfo.getData());
                        }
                    }
                }
                finishLoading(flag);
            }
        });
    }

    private void finishLoading(int flag) {
        // Each flag ends the indicator that requestList started for it.
        if (flag == 1) {
            hideloading();
        } else if (flag == 2) {
            refreshMyCommunity.finishRefresh();
        } else {
            refreshMyCommunity.finishLoadMore();
        }
        // The empty text follows the list as it stands after this response, so a failed refresh
        // keeps the old posts and hides the text.
        tvNoPost.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        // Rebinds all rows, since the list may have been replaced or extended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        // PreImageActivity gets the tapped index as pos and all image addresses as list;
        // putStringArrayList takes an ArrayList, so the list is copied into one.
        bundle.putStringArrayList("list", new ArrayList<>(models));
        goToActivity(PreImageActivity.class, bundle);
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the views of one post row, looked up once when the row is created.
     */
    static class ViewHolder extends ComViewHolder {
        ImageView ivHeader;
        TextView tvName;
        TextView tvMinute;
        TextView tvSubjectType;
        TextView tvAddress;
        TextView tvDesc;
        BGANinePhotoLayout nplPhotos;
        ImageView ivLike;
        TextView tvLike;
        TextView tvEvaluate;

        ViewHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_community_header);
            tvName = itemView.findViewById(R.id.tv_community_name);
            tvMinute = itemView.findViewById(R.id.tv_community_minute);
            tvSubjectType = itemView.findViewById(R.id.iv_community_subject_type);
            tvAddress = itemView.findViewById(R.id.tv_community_address);
            tvDesc = itemView.findViewById(R.id.iv_community_desc);
            nplPhotos = itemView.findViewById(R.id.npl_community_photos);
            ivLike = itemView.findViewById(R.id.iv_community_like);
            tvLike = itemView.findViewById(R.id.tv_community_like);
            tvEvaluate = itemView.findViewById(R.id.tv_community_evaluate);
        }
    }
}
