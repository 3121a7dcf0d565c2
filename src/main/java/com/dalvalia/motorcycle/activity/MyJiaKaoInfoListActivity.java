/*
 * Shows a paged list of driving-test news items in a six-column grid and lets the user open,
 * view-count and like each one. onCreate binds the views, init wires the adapter and the refresh
 * and load-more listeners, and then the first page is requested. requestList is the one path for
 * the first load, pull-to-refresh and load-more. Its callback replaces or extends listDatas, which
 * the adapter draws from, and updates mTotalSize, which decides whether load-more sends another
 * request. setItemCommunityData binds each row and changes the shared JiaKaoInfo objects in place
 * when a row or its like area is tapped.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.JiaKaoInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.TotalJiaKaoInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的驾考资讯
 */

public class MyJiaKaoInfoListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout_jiakao_list)
    SmartRefreshLayout refreshLayout_jiakao_list;
    @BindView(R.id.list_jiakao)
    RecyclerView list_jiakao;
    @BindView(R.id.title_text)
    TextView title_text;

    private Unbinder mUind;
    /**
     * The adapter is built on this same list and the field is never reassigned, so clearing or
     * adding to it and then calling notifyDataSetChanged is how the grid is updated.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();//数据源
    private MultipleItemQuickAdapter mMultipleItemAdapter;

    /**
     * Page number sent as "num". It starts at 1, goes back to 1 on pull-to-refresh, and goes up by
     * one before each load-more request, and down again when that request fails.
     */
    private int mNum = 1;
    /**
     * Page size sent as "size"; load-more fetches pages of this many items.
     */
    private int mSize = 10;
    /**
     * Total item count reported by the server, used to stop load-more; at its starting 0, a
     * pull-up before any response closes the footer at once because 0 >= 0.
     */
    private int mTotalSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiakao_info_list);
        mUind = ButterKnife.bind(this);

        title_text.setText(getResources().getString(R.string.sign_fun7_title));

        init();
        // Flag 1 is the only one that shows the loading dialog, and its callbacks are the ones
        // that hide it.
        requestList(1);
    }

    private void goToWeb(String title, String webUrl){
        Intent mWebIntent = new Intent(this, BaseWebActivity.class);
        mWebIntent.putExtra("title",title);
        // The item's url is relative and is appended to BASE_URL before it is handed to the web
        // page.
        mWebIntent.putExtra("url",URL.BASE_URL+webUrl);
        startActivity(mWebIntent);
    }

    private void init(){
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas,this);
        // Six spans per row; news rows are created with 6 and the lookup below returns that value,
        // so each news item fills a whole row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this,6);
        list_jiakao.setLayoutManager(mGridLayoutManager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i, int position) {
                // Position indexes listDatas directly, which holds because the adapter is built on
                // that list.
                return listDatas.get(position).getSpanSize();
            }
        });
        list_jiakao.setAdapter(mMultipleItemAdapter);

        refreshLayout_jiakao_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before the request so the refresh fetches page 1, and the
                // response then clears the old rows.
                mNum = 1;
                requestList(2);
            }
        });
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout_jiakao_list.setEnableAutoLoadMore(false);
        refreshLayout_jiakao_list.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with 25 items in total and size 10: after two pages 20 < 25, so page 3
                // is requested; after it 25 >= 25, so the footer just closes without a request.
                if (listDatas.size() >= mTotalSize) {
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    mNum++;
                    requestList(3);
                }
            }
        });

    }

    /*
获取驾考资讯列表
flag=1 第一次进入页面
flag=2下拉刷新
flag=3上拉加载更多
*/
    private void requestList(int flag) {
        // Refresh and load-more skip the dialog. Each flag must close what it opened, so both
        // callbacks branch the same way: flag 1 hides the dialog, flag 2 ends the refresh, and flag 3
        // ends the load-more.
        if (flag == 1) {
            showloading("");
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The type is always "10" for this list; only num, size and the optional userId vary.
        params.put("type", "10");
        params.put("num", String.valueOf(mNum));
        params.put("size",String.valueOf(mSize));
        User mUser = SpUtils.getUserInfo(this);
        // With no stored user, the request goes out without userId.
        if (mUser != null){
            params.put("userId", String.valueOf(mUser.getUserId()));
        }

        PostUtil.get(this, URL.JIAKAO_ZIXUAN, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // On failure, flags 1 and 2 leave the current rows as they were, and flag 3 steps
                // the page back so the next pull-up asks for the same page again.
                if (flag == 1)
                    hideloading();
                else if (flag == 2) {
                    refreshLayout_jiakao_list.finishRefresh();
                } else {
                    mNum--;
                    refreshLayout_jiakao_list.finishLoadMore();
                }
            }

            @Override
            public void onResponse(String response) {

                // Only status 1 is parsed; any other status leaves the list untouched.
                if (JsonUtils.getStatus(response) == 1) {
                    String jsonData = JsonUtils.getData(response);

                    Gson mGson = new Gson();
                    TotalJiaKaoInfo mTotalJiaKaoInfo = mGson.fromJson(jsonData, TotalJiaKaoInfo.class);
                    // A null parse result keeps the previous total instead of resetting it.
                    mTotalSize = mTotalJiaKaoInfo == null ? mTotalSize : mTotalJiaKaoInfo.getItems();
                    if (mTotalJiaKaoInfo != null) {
                        if (mTotalJiaKaoInfo.getData() != null) {
                            // Flags 1 and 2 replace the rows and flag 3 appends them; if data is
                            // null, nothing is cleared or added.
                            if (flag==1||flag==2){
                                listDatas.clear();
                            }
                            for (JiaKaoInfo mJiaKaoInfo : mTotalJiaKaoInfo.getData()){
                                // Each item is wrapped with the values 1 and 6; the adapter
                                // registers only view type 1, and the grid has 6 spans.
                                ListMultipleEntity mListMultipleEntity = new ListMultipleEntity<JiaKaoInfo>(1, 6);
                                mListMultipleEntity.setObject(mJiaKaoInfo);
                                listDatas.add(mListMultipleEntity);
                                mMultipleItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (flag == 3) {
                    mNum--;
                }

                // The refresh or load state is closed on every response, whether or not rows were
                // added.
                if (flag == 1)
                    hideloading();
                else if (flag == 2) {
                    refreshLayout_jiakao_list.finishRefresh();
                } else {
                    refreshLayout_jiakao_list.finishLoadMore();
                }
            }
        });
    }
    /*
资讯点赞
*/
    private void requestZixunLike(JiaKaoInfo mJiaKaoInfo) {
        // The status sent is worked out from the current isLike, so this must run before the click
        // handler flips it: isLike 2 (liked) sends 1 to cancel, and anything else sends 2 to like.
        showloading(getResources().getString(R.string.loading));
        JSONObject params = new JSONObject();
        try {
            params.put("linkId", mJiaKaoInfo.getId());//id（必填）：[int] 资讯id
            params.put("status", mJiaKaoInfo.getIsLike() == 2?String.valueOf(1):String.valueOf(2));//status （必填）：[int] 1 取消点赞 2 点赞
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(this, URL.JIAKAO_ZIXUAN_LIKE, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                hideloading();
                // The click handler's local toggle stays in place whether this succeeds or fails;
                // only a toast reports the failure.
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                // The response body is not read; success only hides the dialog.
                hideloading();
            }


        }, this);
    }
    /*
资讯浏览
*/
    private void requestZixunView(JiaKaoInfo mJiaKaoInfo) {
        // Reports one view of the item to the server; both outcomes only hide the dialog, and the
        // local count is raised by the caller.
        showloading(getResources().getString(R.string.loading));
        JSONObject params = new JSONObject();
        try {
            params.put("linkId", mJiaKaoInfo.getId());//id（必填）：[int] 资讯id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(this, URL.JIAKAO_ZIXUAN_VIEW, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                hideloading();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
            }


        }, this);
    }

    /**
     * Binds the news rows of listDatas; it registers only type 1, and items of any other type get
     * no binding in convert.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> {

        private Context mContext;
        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);
            mContext = context;
            // Type 1 maps to the news row layout.
            addItemType(1, R.layout.item_fragment_sign_type6);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {
            switch (helper.getItemViewType()) {
                case 1:
                    setItemCommunityData(helper, item);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /*
    设置资讯样式
    */
    private void setItemCommunityData(BaseViewHolder helper, ListMultipleEntity listMultipleEntity) {
        // Row views are looked up on each bind, and new click listeners are set every time, so
        // they always act on the item currently at that position.
        ImageView iv_sign_zixun_img = helper.getView(R.id.iv_sign_zixun_img);
        TextView tv_sign_zixun_title = helper.getView(R.id.tv_sign_zixun_title);
        ImageView iv_sign_zixun_hot = helper.getView(R.id.iv_sign_zixun_hot);
        TextView tv_sign_zixun_hot = helper.getView(R.id.tv_sign_zixun_hot);
        ImageView iv_sign_zixun_like = helper.getView(R.id.iv_sign_zixun_like);
        LinearLayout ll_sign_zixun_like = helper.getView(R.id.ll_sign_zixun_like);
        TextView tv_sign_zixun_like = helper.getView(R.id.tv_sign_zixun_like);
        View line_sign_zixun= helper.getView(R.id.line_sign_zixun);

        // Glide is given the application context, and the same default image is used as both
        // placeholder and error image; dontAnimate shows the result without a fade.
        RequestBuilder requestBuilder = Glide.with(AppApplication.getApplication()).load(((JiaKaoInfo)listMultipleEntity.getObject()).getCover());
        requestBuilder.error(R.mipmap.default_zixun_img);
        requestBuilder.placeholder(R.mipmap.default_zixun_img);
        requestBuilder.dontAnimate();
        requestBuilder.into(iv_sign_zixun_img);
        tv_sign_zixun_title.setText(((JiaKaoInfo)listMultipleEntity.getObject()).getTitle());
        // The exposure count is formatted into the sign_zixun_hot string resource.
        tv_sign_zixun_hot.setText(String.format(getString(R.string.sign_zixun_hot),((JiaKaoInfo)listMultipleEntity.getObject()).getExposureNum()));
        tv_sign_zixun_like.setText(""+((JiaKaoInfo)listMultipleEntity.getObject()).getLikeNum());
        // isLike 2 shows the selected like icon; any other value shows the plain one.
        iv_sign_zixun_like.setImageResource(((JiaKaoInfo)listMultipleEntity.getObject()).getIsLike() == 2?R.mipmap.icon_community_like_select:R.mipmap.icon_community_like);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page, reports the view and raises the local exposure count by one, so
                // the hot label changes without reloading the list.
                goToWeb(((JiaKaoInfo)listMultipleEntity.getObject()).getTitle(),((JiaKaoInfo)listMultipleEntity.getObject()).getUrl());
                requestZixunView(((JiaKaoInfo)listMultipleEntity.getObject()));
                ((JiaKaoInfo)listMultipleEntity.getObject()).setExposureNum(((JiaKaoInfo)listMultipleEntity.getObject()).getExposureNum()+1);
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });
        ll_sign_zixun_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a logged-in state; otherwise showDialog is shown and nothing is
                // sent.
                if (SpUtils.getLoginState(MyJiaKaoInfoListActivity.this)) {
                    requestZixunLike(((JiaKaoInfo)listMultipleEntity.getObject()));
                    // Toggles the local state to match what was sent: liked (2) with likeNum 5
                    // becomes 1 with 4, and not liked with 5 becomes 2 with 6.
                    if (((JiaKaoInfo)listMultipleEntity.getObject()).getIsLike() == 2){
                        ((JiaKaoInfo)listMultipleEntity.getObject()).setIsLike(1);
                        ((JiaKaoInfo)listMultipleEntity.getObject()).setLikeNum(((JiaKaoInfo)listMultipleEntity.getObject()).getLikeNum()-1);
                    }else {
                        ((JiaKaoInfo)listMultipleEntity.getObject()).setIsLike(2);
                        ((JiaKaoInfo)listMultipleEntity.getObject()).setLikeNum(((JiaKaoInfo)listMultipleEntity.getObject()).getLikeNum()+1);
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                } else {
                    showDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUind is null only if onCreate did not get as far as binding.
        if (mUind != null)
            mUind.unbind();
    }

    /**
     * The back button in the title bar just closes the page.
     */
    @OnClick({R.id.leftbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
        }
    }
}
