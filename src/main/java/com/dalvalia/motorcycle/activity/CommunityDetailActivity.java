/*
 * Shows one community post and its comment list on a single RecyclerView, and lets the user like
 * the post or a comment and add a comment. The post comes in as an intent extra and stays as the
 * header row at index 0 of listDatas, while requestList fills the rows after it one page at a
 * time, tracked by mNum, mSize and mTotalSize. The flag passed to requestList picks which progress
 * indicator it ends and whether comment rows are replaced or appended. The adapter's convert sends
 * each row type to setDataCommunity or setDataItemReply, which bind views and attach the like and
 * click handlers. Sending a comment, and every return to the screen after the first, reloads page
 * 1.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.TiezeCommonInfo;
import com.dalvalia.motorcycle.mode.TiezeCommonReplyInfo;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeCommonInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.XEditText;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区详情
 */
public class CommunityDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    @BindView(R.id.title_text)
    TextView title_text;
    /**
     * Holds the ButterKnife binding made in onCreate so that onDestroy can release the bound
     * views.
     */
    private Unbinder mUind;
    // 数据相关
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * Header row for the post, of type 1. It is re-added at index 0 each time flags 1 or 2 clear
     * listDatas, and its TiezeInfo is the source for the header views, the post like and the
     * topicId of every request.
     */
    private ListMultipleEntity<TiezeInfo> mListMultipleEntity;
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    // 布局加载更多
    @BindView(R.id.refreshLayout_community_detail_list)
    SmartRefreshLayout refreshLayout_community_detail_list;
    @BindView(R.id.list_community_detail)
    RecyclerView list_community_detail;  // 列表
    // 底部信息
    @BindView(R.id.line_community_detail_bottom)
    View line_community_detail_bottom;
    @BindView(R.id.et_community_detail_bottom_pingjia)
    XEditText et_community_detail_bottom_pingjia;

    /**
     * Page number sent as "num". It starts at 1, is reset to 1 before every full reload, rises by
     * one for each load more and drops back by one when a load more fails.
     */
    private int mNum = 1;
    /**
     * Page size sent as "size". It is fixed at 10 and is only compared with the total through the
     * row count in onLoadMore.
     */
    private int mSize = 10;
    /**
     * Total comment count reported by the server's getItems(). It is only replaced when a response
     * parses to a non-null object, and onLoadMore compares the loaded rows against it.
     */
    private int mTotalSize = 0;
    private boolean isFirst = true;
    /**
     * Last trimmed text taken from the comment box by dealSendPingjia and sent as "content".
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        mUind = ButterKnife.bind(this);

        // Expects a serializable ListMultipleEntity under "data" whose object is a TiezeInfo. A
        // missing extra makes the next line throw a NullPointerException, and any other object
        // type throws a ClassCastException.
        ListMultipleEntity itemEntity = (ListMultipleEntity) getIntent().getSerializableExtra("data");
        // A fresh entity of type 1 is built around the incoming post, so the header row uses this
        // screen's type and span values whatever the incoming entity carried.
        mListMultipleEntity = new ListMultipleEntity<>(1, 6);
        mListMultipleEntity.setObject((TiezeInfo) itemEntity.getObject());

        title_text.setText(getResources().getString(R.string.community_detail_title));

        // init has to run before requestList, because the response callbacks call
        // notifyDataSetChanged on the adapter that init creates.
        init();
        initListener();

        // isFirst turns false in the first onResume, so every onResume after that requests again
        // with flag 1.
        requestList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUind != null) {
            // The Unbinder is null only if onCreate stopped before ButterKnife.bind ran, so the
            // check avoids a NullPointerException in that case.
            mUind.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first onResume, which follows onCreate directly, nothing is reloaded, so the page
        // is not requested twice. Later calls, for example after returning from the reply detail
        // or image preview screens, fetch page 1 again.
        if(!isFirst){
            // Flag 1 replaces the comment rows, so the list starts again at page 1 and load more
            // goes on from there.
            mNum = 1;
            requestList(1);
            // Redraws the rows with the data they hold now, for instance a like count changed on
            // another screen, without waiting for the reload to finish.
            if(mMultipleItemAdapter != null){
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        }
        isFirst = false;
    }

    private void init(){
        //加载数据
        listDatas.add(mListMultipleEntity);

        // The adapter gets listDatas itself. Later code changes listDatas and then calls
        // notifyDataSetChanged, so it relies on the adapter reading this same list.
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, this);
        // Six columns. Every row in this file is built with 6 as its second constructor value, and
        // the span lookup below reads each row's span from its entity.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        list_community_detail.setLayoutManager(manager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The position indexes listDatas directly, so the lookup stays correct only while
                // the adapter's rows and listDatas are the same list.
                return listDatas.get(position).getSpanSize();
            }
        });

        list_community_detail.setAdapter(mMultipleItemAdapter);

        //下拉刷新与加载更多
        refreshLayout_community_detail_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh starts again from page 1, and flag 2 then replaces the comment
                // rows and closes the refresh header instead of the loading dialog.
                mNum = 1;
                requestList(2);
            }
        });
        // With auto load more off, the next page is only requested when the user pulls up at the
        // end of the list, not merely by scrolling there.
        refreshLayout_community_detail_list.setEnableAutoLoadMore(false);
        // Worked example: with mTotalSize 25, the first page gives listDatas a size of 11. Since
        // 10 is less than 25, mNum becomes 2. After a third page of 5 the size is 26, and 25 is
        // not less than 25, so the footer closes. When there are no comments, the empty row makes
        // the size 2 against a total of 0, and the footer also closes.
        refreshLayout_community_detail_list.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // listDatas also holds the post header row, so the loaded comments are its size
                // less one. Loading stops once they reach the getItems() total.
                if (listDatas.size() - 1 >= mTotalSize) {
                    /*显示全部加载；*/
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    // The page number is raised before the request, because requestList reads mNum
                    // when it builds the parameters.
                    mNum++;
                    requestList(3);
                }
            }
        });
    }

    private void initListener() {

    }

    // 获取帖子评论列表
    private void requestList(final int flag) {
        // Flag 1 is a full load with a blocking loading dialog, used by onCreate, onResume and
        // after a comment is sent. Flag 2 is a pull refresh and flag 3 is a load more, and those
        // two rely on the refresh layout's own header and footer instead of the dialog.
        if (flag == 1) {
            showloading("加载中......");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("topicId", String.valueOf(mListMultipleEntity.getObject().getId()));
        params.put("num", String.valueOf(mNum));
        params.put("size", String.valueOf(mSize));
        // The userId is added only when a stored user exists, so guests still get the list, just
        // without that parameter.
        User user = SpUtils.getUserInfo(this);
        if (user != null) {
            params.put("userId", String.valueOf(user.getUserId()));
        }
        PostUtil.get(this, URL.TIEZI_COMMENT_LIST, params,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // Every failed request still ends the indicator its flag started, so no
                        // spinner or dialog is left open.
                        if (flag == 1) {
                            hideloading();
                        } else if (flag == 2) {
                            refreshLayout_community_detail_list.finishRefresh();
                        } else {
                            // The failed page is asked for again by the next load more.
                            mNum--;
                            refreshLayout_community_detail_list.finishLoadMore();
                        }
                        // Size 1 means only the header row is present, so a type 2 row is
                        // appended. convert binds nothing for type 2, so the row shows its layout
                        // as inflated. On a later success, flags 1 and 2 clear it away.
                        if(listDatas.size() == 1){
                            listDatas.add(new ListMultipleEntity(2, 6));
                            mMultipleItemAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The list changes only when the status is 1 and the data parses. Any
                        // other reply leaves the rows as they were and just ends the indicator
                        // below.
                        if (JsonUtils.getStatus(response) == 1) {
                            String data = JsonUtils.getData(response);
                            Gson gson = new Gson();
                            TotalTiezeCommonInfo totalTiezeCommonInfo = gson.fromJson(data,TotalTiezeCommonInfo.class);
                            // A null parse keeps the previous total, so onLoadMore goes on
                            // comparing against the last known count.
                            mTotalSize = totalTiezeCommonInfo == null ? mTotalSize : totalTiezeCommonInfo.getItems();
                            if (totalTiezeCommonInfo != null && totalTiezeCommonInfo.getData() != null) {
                                // For flags 1 and 2, clearing and re-adding the header replaces
                                // all comment rows and any empty-state row with the new page 1.
                                // Flag 3 appends after the rows already loaded, in server order.
                                if (flag == 1 || flag == 2) {
                                    listDatas.clear();
                                    listDatas.add(mListMultipleEntity);
                                    for (TiezeCommonInfo info : totalTiezeCommonInfo.getData()) {
                                        ListMultipleEntity detailEntity = new ListMultipleEntity(3, 6);
                                        detailEntity.setObject(info);
                                        listDatas.add(detailEntity);
                                        mMultipleItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Appended rows land after any type 2 empty row still in the
                                    // list, because this branch does not remove it.
                                    for (TiezeCommonInfo info : totalTiezeCommonInfo.getData()) {
                                        ListMultipleEntity detailEntity = new ListMultipleEntity(3, 6);
                                        detailEntity.setObject(info);
                                        listDatas.add(detailEntity);
                                        mMultipleItemAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // The indicator is closed for every response, successful or not, and its
                        // type is chosen by the same flag as the request.
                        if (flag == 1) {
                            hideloading();
                        } else if (flag == 2) {
                            refreshLayout_community_detail_list.finishRefresh();
                        } else {
                            refreshLayout_community_detail_list.finishLoadMore();
                        }
                        // Reached when a successful page 1 had no comments or the reply could not
                        // be used. In either case the row after the header becomes the type 2 row.
                        if(listDatas.size() == 1){
                            listDatas.add(new ListMultipleEntity(2, 6));
                            mMultipleItemAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    // 设置顶部信息
    private void setDataCommunity(final BaseViewHolder helper, ListMultipleEntity listMultipleEntity) {
        // Every header view is filled from mListMultipleEntity rather than from the row passed in,
        // so the header always shows the post this screen was opened with.
        ImageView iv_community_detail_header = helper.getView(R.id.iv_community_detail_header);
        TextView tv_community_detail_name = helper.getView(R.id.tv_community_detail_name);
        TextView tv_community_detail_minute = helper.getView(R.id.tv_community_detail_minute);
        TextView iv_community_detail_desc = helper.getView(R.id.iv_community_detail_desc);
        BGANinePhotoLayout npl_community_detail_photos = helper.getView(R.id.npl_community_detail_photos);
        TextView tv_community_detail_address = helper.getView(R.id.tv_community_detail_address);
        LinearLayout ll_community_like = helper.getView(R.id.ll_community_like);
        ImageView iv_community_like = helper.getView(R.id.iv_community_like);
        TextView tv_community_like = helper.getView(R.id.tv_community_like);
        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(),
                mListMultipleEntity.getObject().getUserImg(), iv_community_detail_header);
        // The photo grid is filled and linked to this activity only when the post has an image
        // list. setDelegate routes taps to onClickNinePhotoItem, and setIsExpand(true) is applied
        // just before the data is set.
        if (mListMultipleEntity.getObject().getImg() != null) {
            npl_community_detail_photos.setIsExpand(true);
            npl_community_detail_photos.setDelegate(this);
            npl_community_detail_photos.setData(mListMultipleEntity.getObject().getImg());
        }
        tv_community_detail_name.setText(mListMultipleEntity.getObject().getUserName());
        tv_community_detail_minute.setText(mListMultipleEntity.getObject().getCreateTime());
        tv_community_detail_address.setText(mListMultipleEntity.getObject().getSite());
        iv_community_detail_desc.setText(mListMultipleEntity.getObject().getContent());
        // The like count is put into a format string resource, so the resource has to hold a
        // placeholder that matches the type getLikeNum returns.
        tv_community_like.setText(String.format(AppApplication.getApplication().getResources().getString(R.string.community_detail_like),
                mListMultipleEntity.getObject().getLikeNum()));
        // An isLike value of 2 means liked for display. Any other value shows the plain icon.
        iv_community_like.setImageResource(mListMultipleEntity.getObject().getIsLike() == 2 ?
                R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);

        ll_community_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get showDialog instead, and neither a request nor a local change happens.
                if (SpUtils.getLoginState(CommunityDetailActivity.this)) {
                    // The request is built before the local flip, because requestTieziLike reads
                    // isLike to choose the status it sends. Example: with isLike 2 and likeNum 5,
                    // it sends status "1", then the code below sets isLike to 1 and likeNum to 4.
                    requestTieziLike(mListMultipleEntity.getObject());
                    if(mListMultipleEntity.getObject().getIsLike() == 2){
                        mListMultipleEntity.getObject().setIsLike(1);
                        mListMultipleEntity.getObject().setLikeNum(mListMultipleEntity.getObject().getLikeNum() - 1);
                    } else {
                        mListMultipleEntity.getObject().setIsLike(2);
                        mListMultipleEntity.getObject().setLikeNum(mListMultipleEntity.getObject().getLikeNum() + 1);
                    }
                    // Redraws every row so the header picks up the new icon and count at once,
                    // without waiting for the server.
                    mMultipleItemAdapter.notifyDataSetChanged();
                } else {
                    showDialog();
                }
            }
        });
    }

    // 帖子点赞
    private void requestTieziLike(TiezeInfo info) {
        // Post like and comment like both go to URL.TIEZI_LIKE. They differ only in the "type"
        // value, which is "3" here and "2" in requestReplyLike.
        showloading(getResources().getString(R.string.loading));
        JSONObject json = new JSONObject();
        try {
            json.put("type", "3");
            json.put("id", String.valueOf(info.getId()));
            // The status is the opposite of the current isLike: 2 becomes "1" and anything else
            // becomes "2", which matches the value the caller's flip stores next.
            json.put("status", info.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response body is not read. Both callbacks close the loading dialog, and only onError
        // also shows a failure toast, so the local like state changed by the caller stays as it
        // is.
        PostUtil.put(this, URL.TIEZI_LIKE, json,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideloading();
                        Toast.makeText(AppApplication.getApplication(),
                                getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideloading();
                    }
                }, this);
    }

    // 设置评论列表的数据
    private void setDataItemReply(BaseViewHolder helper, ListMultipleEntity listMultipleEntity) {
        // Binds one comment row from its own TiezeCommonInfo, unlike the header, which reads the
        // shared field.
        ImageView iv_community_detail_item_header = helper.getView(R.id.iv_community_detail_item_header);
        TextView tv_community_detail_item_name = helper.getView(R.id.tv_community_detail_item_name);
        TextView iv_community_detail_item_desc = helper.getView(R.id.iv_community_detail_item_desc);
        LinearLayout ll_community_detail_item_evaluate = helper.getView(R.id.ll_community_detail_item_evaluate);
        TextView tv_community_detail_item_evaluate = helper.getView(R.id.tv_community_detail_item_evaluate);
        LinearLayout ll_community_detail_item_like = helper.getView(R.id.ll_community_detail_item_like);
        ImageView iv_community_detail_item_like = helper.getView(R.id.iv_community_detail_item_like);
        TextView tv_community_detail_item_like = helper.getView(R.id.tv_community_detail_item_like);
        LinearLayout ll_community_detail_item_huifu = helper.getView(R.id.ll_community_detail_item_huifu);
        TextView tv_community_detail_item_huifu_name = helper.getView(R.id.tv_community_detail_item_huifu_name);
        TextView tv_community_detail_item_huifu_content = helper.getView(R.id.tv_community_detail_item_huifu_content);

        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(), ((TiezeCommonInfo)listMultipleEntity.getObject()).getUserImg(), iv_community_detail_item_header);
        tv_community_detail_item_name.setText(((TiezeCommonInfo)listMultipleEntity.getObject()).getUserName());
        iv_community_detail_item_desc.setText(((TiezeCommonInfo)listMultipleEntity.getObject()).getContent());
        // Reply and like counts are turned into text by appending an empty string, because passing
        // an int to setText would be taken as a string resource id.
        tv_community_detail_item_evaluate.setText(((TiezeCommonInfo)listMultipleEntity.getObject()).getReplyNum() + "");
        tv_community_detail_item_like.setText(((TiezeCommonInfo)listMultipleEntity.getObject()).getLikeNum() + "");
        // Only the first reply of a comment is previewed, as the sender's name with a colon, then
        // the content. Comments whose reply list is null or empty hide that area, and because rows
        // are recycled, the area is set explicitly in both branches.
        if (((TiezeCommonInfo)listMultipleEntity.getObject()).getTopicCommentReplyList() != null &&
                ((TiezeCommonInfo)listMultipleEntity.getObject()).getTopicCommentReplyList().size() > 0) {
            ll_community_detail_item_huifu.setVisibility(View.VISIBLE);
            TiezeCommonReplyInfo info = (TiezeCommonReplyInfo) ((TiezeCommonInfo) listMultipleEntity.getObject()).getTopicCommentReplyList().get(0);
            tv_community_detail_item_huifu_name.setText(info.getFromUserName() + ":");
            tv_community_detail_item_huifu_content.setText(info.getContent());
        } else {
            ll_community_detail_item_huifu.setVisibility(View.GONE);
        }
        iv_community_detail_item_like.setImageResource(((TiezeCommonInfo)listMultipleEntity.getObject()).getIsLike() == 2 ?
                R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);

        // Tapping a comment row opens CommunityReplyDetailActivity with the whole row entity under
        // "data". When the user comes back, onResume reloads page 1.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", listMultipleEntity);
                goToActivity(CommunityReplyDetailActivity.class, bundle);
            }
        });

        ll_community_detail_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtils.getLoginState(CommunityDetailActivity.this)) {
                    // This uses the same order as the post like: the request reads the old isLike
                    // first, then the local state and count are flipped, and all rows are redrawn.
                    requestReplyLike(((TiezeCommonInfo)listMultipleEntity.getObject()));
                    if(((TiezeCommonInfo)listMultipleEntity.getObject()).getIsLike() == 2){
                        ((TiezeCommonInfo)listMultipleEntity.getObject()).setIsLike(1);
                        ((TiezeCommonInfo)listMultipleEntity.getObject()).setLikeNum(((TiezeCommonInfo)listMultipleEntity.getObject()).getLikeNum() - 1);
                    } else {
                        ((TiezeCommonInfo)listMultipleEntity.getObject()).setIsLike(2);
                        ((TiezeCommonInfo)listMultipleEntity.getObject()).setLikeNum(((TiezeCommonInfo)listMultipleEntity.getObject()).getLikeNum() + 1);
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                } else {
                    showDialog();
                }
            }
        });

    }

    // 评论点赞
    private void requestReplyLike(TiezeCommonInfo info) {
        // Identical to requestTieziLike except for the "type" value of "2", so a change to the
        // like protocol has to be made in both methods.
        showloading(getResources().getString(R.string.loading));
        JSONObject json = new JSONObject();
        try {
            json.put("type", "2");
            json.put("id", String.valueOf(info.getId()));
            json.put("status", info.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(this, URL.TIEZI_LIKE, json,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideloading();
                        Toast.makeText(AppApplication.getApplication(),
                                getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideloading();
                    }
                }, this);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The photo models are copied into an ArrayList because Bundle.putStringArrayList accepts
        // only that type. The preview screen gets the full list and the tapped index as "pos".
        ArrayList<String> lists = new ArrayList<>();
        lists.addAll(models);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", lists);
        goToActivity(PreImageActivity.class, bundle);
    }

    /**
     * Required by BGANinePhotoLayout.Delegate. Expanding the grid triggers no action here.
     */
    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

    }



    // 点击事件
    @OnClick({R.id.leftbtn, R.id.tv_community_detail_bottom_pingjia_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_community_detail_bottom_pingjia_send:
                // Sending a comment needs a login, and guests get the same dialog as the like
                // buttons.
                if (SpUtils.getLoginState(CommunityDetailActivity.this)) {
                    dealSendPingjia();
                } else {
                    showDialog();
                }
                break;
        }
    }

    // 提交评论
    private void dealSendPingjia() {
        mContent = et_community_detail_bottom_pingjia.getText().toString().trim();
        // Input that is empty, or only whitespace after trimming, is rejected with a toast, and no
        // request is made.
        if (TextUtils.isEmpty(mContent)) {
            showtoast("请输入评论内容");
            return;
        }
        showloading("加载中......");
        JSONObject json = new JSONObject();
        try {
            json.put("content", mContent);
            // The topicId goes in as the raw id value, while requestList sends the same id as a
            // string parameter.
            json.put("topicId", mListMultipleEntity.getObject().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.post(CommunityDetailActivity.this, URL.ADD_TIEZI_COMMENT, json,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        hideloading();
                        Toast.makeText(AppApplication.getApplication(),
                                getResources().getString(R.string.comment_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // On success the input is cleared and page 1 is reloaded with flag 1, so
                        // the new comment appears in the server's order. The dialog is hidden
                        // first because requestList opens its own.
                        if (JsonUtils.getStatus(response) == 1) {
                            hideloading();
                            et_community_detail_bottom_pingjia.setText("");
                            Toast.makeText(AppApplication.getApplication(),
                                    getResources().getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
                            mNum = 1;
                            requestList(1);
                        } else {
                            hideloading();
                            Toast.makeText(AppApplication.getApplication(),
                                    getResources().getString(R.string.comment_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this);
    }

    /**
     * Maps each row's item type to a layout: 1 is the post header, 2 is the row used when there
     * are no comments, and 3 is a comment.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> {

        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);
            this.mContext = context;
            addItemType(1, R.layout.item_community_detail_type1);
            addItemType(2, R.layout.item_community_detail_type2);
            addItemType(3, R.layout.item_community_detail_type3);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ListMultipleEntity listMultipleEntity) {
            // Types 1 and 3 are bound through the activity's methods. Type 2 has no case, so its
            // layout is shown as inflated.
            switch (baseViewHolder.getItemViewType()) {
                case 1:
                    setDataCommunity(baseViewHolder, listMultipleEntity);
                    break;
                case 3:
                    setDataItemReply(baseViewHolder, listMultipleEntity);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }
}
