/*
 * Shows a scrolling page with a banner carousel, a grid of entries that open web pages, two video
 * sections and a share area, all drawn by the inner multi-type adapter from the listDatas rows.
 * initDatas fires five requests at once, and their callbacks fill bannerList, mapHtmls,
 * listVideo2, listVideo3 and listTiezi. The callback that brings mRequestTimes to
 * TOTAL_REQUEST_TIMES closes the loading indicator and calls refreshData to rebuild the rows.
 * Pull-to-refresh and two EventBus events start new rounds and onResume refetches only the posts,
 * while login and VIP events just rebind rows. Callbacks check the bound refresh layout for null
 * because onDestroyView unbinds the views while requests may still be in flight.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.PlayActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.adapter.ImageBannerAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.mode.BaoGuangSuccess;
import com.dalvalia.motorcycle.mode.ExamVideoInfo;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.ShareUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.LoginDialog;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the nine-photo delegate, so tapping a picture in such a layout opens PreImageActivity
 * with the whole picture list.
 */
public class ExamTwoFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {

    @BindView(R.id.refreshLayout_exam2_list)
    SmartRefreshLayout refreshLayout_exam2_list;
    @BindView(R.id.list_exam2)
    RecyclerView list_exam2;
    /**
     * Released in onDestroyView, which nulls the bound view fields that the request callbacks
     * test.
     */
    private Unbinder unbinder;
    /**
     * Holds listDatas itself, so refreshData can clear and refill that same list in place and then
     * notify.
     */
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    /**
     * Replaced only by a successful, non-empty banner reply. An empty or failed reply keeps the
     * previous banners, and while the list is empty the banner row shows a default image.
     */
    private ArrayList<AllBannerInfo> bannerList = new ArrayList<>();
    /**
     * Unlike the other lists, this one is replaced whenever the reply carries a non-null data
     * list, even an empty one.
     */
    private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();
    /**
     * Grid rows in display order. The span lookup reads each row's getSpanSize from here by
     * adapter position, so it must stay the list the adapter was built with.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * First-section videos. Only the row holding this list's first element counts as free.
     */
    private ArrayList<ExamVideoInfo> listVideo2 = new ArrayList<>();
    /**
     * Second-section videos, under the same first-is-free rule.
     */
    private ArrayList<ExamVideoInfo> listVideo3 = new ArrayList<>();
    /**
     * Page links keyed by integer id, taken from the HTML_URL reply. The link grid opens ids 26 to
     * 33 from it.
     */
    private Map<Integer,HtmlInfo> mapHtmls = new HashMap<>();
    private LoginDialog loginDialog;
    /**
     * Any other value, such as 2 from pull-to-refresh, ends the round with the refresh layout's
     * finishRefresh() instead of hideProgress.
     */
    private int mFlag = 0;//用于标记是否是进入界面第一次请求数据用loading来显示
    /**
     * Reset to 0 at the start of each round in initDatas. Only the exact value 5 ends a round. The
     * post request from onResume goes out only once a round is over, so it moves the count past 5
     * and triggers nothing.
     */
    private int mRequestTimes = 0;
    /**
     * Four requests from initDatas plus the one from requestTiezi.
     */
    private final int TOTAL_REQUEST_TIMES = 5;//总共请求次数

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied.
        View view = inflater.inflate(R.layout.exam_two_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Unregistered in onDestroy only, so a view recreated on the same fragment finds it registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);//注册EventBus
        // init must come first, because refreshData notifies the adapter it creates. Until the
        // first round ends, refreshData shows only the fixed rows: default banner, link grid, both
        // headers and share area, with no videos.
        init();
        refreshData();
        initDatas(1);
        return view;
    }

    /**
     * Sets up the six-span grid, the adapter and the pull-to-refresh listener.
     */
    private void init() {
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, getActivity());
        // Six spans let header rows built with 6 fill a line, while video rows built with 3 sit
        // two to a line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        list_exam2.setLayoutManager(gridLayoutManager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return listDatas.get(position).getSpanSize();
            }
        });
        list_exam2.setAdapter(mMultipleItemAdapter);

        // Pull-to-refresh starts a full round with flag 2, so the fifth reply closes the refresh
        // header with finishRefresh.
        refreshLayout_exam2_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas(2);
            }
        });

        // Only pull-to-refresh is offered, since the post request always asks for page 1.
        refreshLayout_exam2_list.setEnableAutoLoadMore(false);
        refreshLayout_exam2_list.setEnableLoadMore(false);
    }

    /**
     * Starts one round of five parallel requests. Whichever completes fifth hides the progress or
     * calls the refresh layout's finishRefresh(), then rebuilds the rows.
     */
    private void initDatas(final int flag) {
        // Resetting first makes the five callbacks below count this round from zero.
        mRequestTimes = 0;
        mFlag = flag;

        //科二 科三图文列表
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("type", "3");
        mapParams.put("applyType", "3");
        // Banner images. Every outcome of this request, including errors and non-success statuses,
        // counts toward the round.
        PostUtil.get(getActivity(), URL.IMG_BANNER, mapParams, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Nothing is left to show once onDestroyView has unbound the views.
                if (refreshLayout_exam2_list == null) return;
                e.printStackTrace();
                // Errors count too. Without this, one failed request would leave the spinner or
                // refresh header showing.
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    // Rows are rebuilt even after a failure, from whatever the other replies and
                    // earlier rounds left in the lists.
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam2_list == null) return;
                // Only status 1 carries usable data. Any other status falls through to the count
                // without touching bannerList.
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    List<AllBannerInfo> tmpList = gson.fromJson(data, new TypeToken<List<AllBannerInfo>>() {
                    }.getType());
                    // An empty reply keeps the previous banners rather than clearing them.
                    if (tmpList != null && tmpList.size() != 0) {
                        bannerList.clear();
                        bannerList.addAll(tmpList);
                    }
                }
                // Data is stored before counting, so if this reply is the fifth, refreshData
                // already sees it.
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        //页面链接
        HashMap<String, String> mapParams2 = new HashMap<>();
        // One request fetches every page-link id named here. The link grid reads ids 26 to 33 from
        // the result.
        mapParams2.put("type", "7,8,9,21,22,23,26,27,28,29,30,31,32,33,35");
        PostUtil.get(getActivity(), URL.HTML_URL, mapParams2, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam2_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam2_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    // An empty data string is skipped before parsing and leaves mapHtmls as it
                    // was.
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        Map<Integer, HtmlInfo> tmpList = gson.fromJson(data, new TypeToken<Map<Integer, HtmlInfo>>() {
                        }.getType());
                        // The whole map is replaced, so an id absent from a new non-empty reply no
                        // longer opens a page.
                        if (tmpList != null && tmpList.size() != 0) {
                            mapHtmls.clear();
                            mapHtmls.putAll(tmpList);
                        }
                    }
                }
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        //科二视频
        HashMap<String, String> mapParams3 = new HashMap<>();
        // This request and the next differ only in carType: 1 fills listVideo2 and 2 fills
        // listVideo3.
        mapParams3.put("subjectType", "1");
        mapParams3.put("carType", "1");
        mapParams3.put("applyType", "3");
        PostUtil.get(getActivity(), URL.EXAM_VIDEO, mapParams3, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam2_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam2_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    List<ExamVideoInfo> tmpList = gson.fromJson(data, new TypeToken<List<ExamVideoInfo>>() {
                    }.getType());
                    // A reply with no videos keeps the previous list, so once the section has
                    // loaded it does not empty on a later round.
                    if (tmpList != null && tmpList.size() != 0) {
                        listVideo2.clear();
                        listVideo2.addAll(tmpList);
                    }
                }
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        //科三视频
        HashMap<String, String> mapParams4 = new HashMap<>();
        mapParams4.put("subjectType", "1");
        mapParams4.put("carType", "2");
        mapParams4.put("applyType", "3");
        // Second-section videos, counted toward the round like the others.
        PostUtil.get(getActivity(), URL.EXAM_VIDEO, mapParams4, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam2_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam2_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    List<ExamVideoInfo> tmpList = gson.fromJson(data, new TypeToken<List<ExamVideoInfo>>() {
                    }.getType());
                    if (tmpList != null && tmpList.size() != 0) {
                        listVideo3.clear();
                        listVideo3.addAll(tmpList);
                    }
                }
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        //科二科三贴子，默认加载第一页，每页5条
        requestTiezi();
    }

    /**
     * Rebuilds every row from the stored lists in this order: banner, link grid, first header,
     * first-section videos, second header, second-section videos, share area. With 3 and 2 videos
     * that gives 1+1+1+3+1+2+1 = 10 rows.
     */
    private void refreshData() {
        // Cleared rather than replaced, because the adapter holds this same list.
        listDatas.clear();

        listDatas.add(new ListMultipleEntity(1, 6));

        listDatas.add(new ListMultipleEntity(2, 6));

        listDatas.add(new ListMultipleEntity(3, 6));
        // Each row keeps the very ExamVideoInfo instance from the list, plus its index within its
        // own section. commVideo relies on both: the instance for the free check and the index for
        // padding.
        for (int i = 0; i < listVideo2.size(); i++) {
            ExamVideoInfo object = listVideo2.get(i);
            ListMultipleEntity entity = new ListMultipleEntity(4, 3);
            entity.setObject(object);
            entity.setIndex(i);
            listDatas.add(entity);
        }

        listDatas.add(new ListMultipleEntity(5, 6));
        for (int i = 0; i < listVideo3.size(); i++) {
            ExamVideoInfo object = listVideo3.get(i);
            ListMultipleEntity entity = new ListMultipleEntity(6, 3);
            entity.setObject(object);
            entity.setIndex(i);
            listDatas.add(entity);
        }

        listDatas.add(new ListMultipleEntity(11, 6));

        // Rebinds every row, which also gives the banner a new adapter and restarts its loop.
        mMultipleItemAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one video row of either section: marker, padding, cover, texts and the click rule.
     */
    private void commVideo(final BaseViewHolder helper, final ListMultipleEntity item) {
        final LinearLayout ll_exam2_video = helper.getView(R.id.ll_exam2_video);
        ImageView icon = helper.getView(R.id.iv_exam2_video);
        TextView name = helper.getView(R.id.tv_exam2_video_name);
        TextView view_times = helper.getView(R.id.tv_exam2_video_view_times);
        TextView pass_probability = helper.getView(R.id.tv_exam2_video_pass_probability);
        View view = helper.getView(R.id.view);
        ImageView ivC = helper.getView(R.id.ivC);

        // High-VIP users see no free or paid marker at all.
        if (SpUtils.getHighVip(getActivity())) {
            ivC.setVisibility(View.GONE);
        } else {
            ivC.setVisibility(View.VISIBLE);
        }
        // The whole || expression is the ternary's condition, because ?: binds more loosely than
        // ||. It compares references, so only each list's first element gets icon_free.
        ivC.setImageResource((listVideo2.size() > 0 && item.getObject() == listVideo2.get(0))
                || (listVideo3.size() > 0 && item.getObject() == listVideo3.get(0)) ? R.mipmap.icon_free : R.mipmap.icon_pay);
        //应该是每行2个

        int left;
        int right;
        // Index 0 gets 20dp left and 10dp right padding, and index 1 gets 10dp left and 20dp
        // right, so each pair on a line has wider outer edges. Utils.dpToPx converts the values to
        // pixels.
        if (item.getIndex() % 2 == 0) {
            left = Utils.dpToPx(20);
            right = Utils.dpToPx(10);
        } else {
            left = Utils.dpToPx(10);
            right = Utils.dpToPx(20);
        }
        ll_exam2_video.setPadding(left, 0, right, Utils.dpToPx(20));

        // The extra view is shown only when the cover URL is empty.
        if (!TextUtils.isEmpty(((ExamVideoInfo) item.getObject()).getCoverUrl())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        //加载封面图
        Glide.with(AppApplication.getApplication())
                .load(((ExamVideoInfo) item.getObject()).getCoverUrl())
                .centerCrop()
                .skipMemoryCache(false)
                .into(icon);
        name.setText(((ExamVideoInfo) item.getObject()).getName());
        // Concatenating with an empty string turns the values into text. If they are ints,
        // setText(int) would otherwise treat them as resource ids.
        view_times.setText(((ExamVideoInfo) item.getObject()).getExposure() + "");
        pass_probability.setText(((ExamVideoInfo) item.getObject()).getPass() + "");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //每组第一个视频免费，其余视频需要VIP

                if (SpUtils.getHighVip(getActivity())
                        || ((listVideo2.size() > 0 && listVideo2.get(0) == item.getObject())
                        || (listVideo3.size() > 0 && listVideo3.get(0) == item.getObject()))) {
                    //可以观看视频
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayActivity.class);
                    intent.putExtra("type", 101);
                    intent.putExtra("id", ((ExamVideoInfo) item.getObject()).getId());
                    intent.putExtra("url", ((ExamVideoInfo) item.getObject()).getVideoUrl());
                    startActivity(intent);

                } else {
                    // Users without access who are logged in go to the VIP page; everyone else
                    // gets the login dialog.
                    if (SpUtils.getLoginState(getActivity())) {
                        //去购买VIP
                        goToActivity(VipActivity2.class);
                    } else {
                        //去登录
                        Utils.showDialog(loginDialog, getActivity());
                    }
                }
            }
        });
    }

    /**
     * Binds both section headers (types 3 and 5), which share one layout. Only the title and the
     * divider setting depend on the type.
     */
    private void commNext(BaseViewHolder helper, ListMultipleEntity item) {
        View line_exam1_type4 = helper.getView(R.id.line_exam1_type4);
        TextView tv_exam_next_title = helper.getView(R.id.tv_exam_next_title);
        TextView tv_exam_next = helper.getView(R.id.tv_exam_next);
        // The next text stays hidden in both headers.
        tv_exam_next.setVisibility(View.INVISIBLE);
        switch (helper.getItemViewType()) {
            case 3:
                line_exam1_type4.setVisibility(View.VISIBLE);
                tv_exam_next_title.setText(getResources().getString(R.string.exam2_video1_title));
                break;
            case 5:
                line_exam1_type4.setVisibility(View.VISIBLE);
                tv_exam_next_title.setText(getResources().getString(R.string.exam2_video2_title));
                break;
        }
        tv_exam_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (helper.getItemViewType()) {
                    case 3:
                        break;
                    case 5:
                        break;
                }
            }
        });


    }

    /**
     * Rebinds every row, so video rows read the stored login and VIP state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessInfo result) {
        if (result != null) {
            mMultipleItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so the VIP markers and click rules follow the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVip(SetVip result) {
        if (result != null) {
            mMultipleItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A SendTieZi (between rounds) or BaoGuangSuccess event reloads everything as a first load, with
     * flag 1, so the round ends with hideProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(SendTieZi message) {
        // A round still waiting for replies, such as a pull-to-refresh, fetches the same data and
        // is left to end on its own replies.
        if (message != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            initDatas(1);
        }
    }

    /**
     * Unlike update, this reloads even while a round is pending, because initDatas resets the
     * counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update1(BaoGuangSuccess message) {
        if (message != null) {
            initDatas(1);
        }
    }

    /**
     * Binds each row by its registered view type, and also serves as the banner click listener.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {

        private Context mContext;

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        /**
         * Types 3 and 5 share the header layout and types 4 and 6 share the video layout. convert
         * dispatches on the same pairs.
         */
        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context mContext) {
            super(data);
            this.mContext = mContext;
            addItemType(1, R.layout.item_fragment_exam1_type1);
            addItemType(2, R.layout.item_fragment_exam2_type7);
            addItemType(3, R.layout.item_fragment_exam1_type4);
            addItemType(4, R.layout.item_fragment_exam2_type4);
            addItemType(5, R.layout.item_fragment_exam1_type4);
            addItemType(6, R.layout.item_fragment_exam2_type4);
            addItemType(11, R.layout.item_fragment_exam_share);
        }

        /**
         * position indexes bannerList directly. While the default banner shows, the list is empty,
         * so a tap does nothing.
         */
        @Override
        public void OnBannerClick(Object banner, int position) {
            if (bannerList != null && bannerList.size() != 0) {
                AllBannerInfo allBannerInfo = bannerList.get(position);
                Utils.bannerStart(getActivity(), allBannerInfo.getIsNative(), allBannerInfo.getUrl());
            }
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {
            switch (helper.getItemViewType()) {
                case 1:
                    Banner banner = helper.getView(R.id.exam1_banner);
                    // Built from bannerList on every bind, so a new round's images appear once
                    // refreshData notifies.
                    List<BannerBean> nmBanners1 = new ArrayList<>();
                    for(AllBannerInfo info:bannerList){
                        // Remote banners are passed with 0, while the fallback below passes a null
                        // image and a drawable id.
                        nmBanners1.add(new BannerBean(info.getImg(),0));
                    }
                    if (nmBanners1.size() > 0) {
                        // Corner radius 10 and a 4000 ms loop, with this adapter receiving the
                        // clicks.
                        banner.setBannerRound(10)
                                .setAdapter(new ImageBannerAdapter(nmBanners1, getActivity()))
                                .setOnBannerListener(this).setLoopTime(4000).start();
                    } else {
                        //加载默认banner数据
                        List<BannerBean> nmBanners = new ArrayList<>();
                        // Shown only while no banner reply has been non-empty, since bannerList is
                        // replaced only by non-empty replies.
                        nmBanners.add(new BannerBean(null,R.mipmap.default_banner_img));
                        banner.setBannerRound(10)
                                .setAdapter(new ImageBannerAdapter(nmBanners, getActivity()))
                                .setOnBannerListener(this).setLoopTime(4000).start();
                    }
                    break;
                case 2:
                    // Each entry opens the page stored under its own id: 26 for this one, rising
                    // by one through 33 for fun11. An id missing from mapHtmls makes the tap do
                    // nothing.
                    helper.getView(R.id.ll_exam2_fun4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(26);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun5).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(27);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun6).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(28);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun7).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(29);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun8).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(30);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun9).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(31);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun10).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(32);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun11).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HtmlInfo htmlInfo = mapHtmls.get(33);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    break;
                case 3:
                case 5:
                    // Both header types share one binder.
                    commNext(helper, item);
                    break;
                case 4:
                case 6:
                    // Both video sections share one binder; the free check inside compares against
                    // both lists.
                    commVideo(helper, item);
                    break;

                case 11://分享区
                    // Four share targets, each handled by ShareUtils with the host activity.
                    helper.getView(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.shareWeixin(getActivity());
                        }
                    });
                    helper.getView(R.id.ll_share_weixin_friend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.shareWeixinPengyou(getActivity());
                        }
                    });
                    helper.getView(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.shareQQ(getActivity());

                        }
                    });
                    helper.getView(R.id.ll_share_qq_kongjian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.shareQzon(getActivity());
                        }
                    });
                    break;
            }

        }
    }


    /**
     * Always asks for page 1 with 5 posts. userId is sent only when a user is stored. It counts
     * toward mRequestTimes like the other four requests, even when called alone from onResume,
     * which calls it only between rounds.
     */
    private void requestTiezi() {
        // Fixed query with applyType 3 and type 3, plus the page size and page number set below.
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));
        params.put("type", "3");

        //获取用户id
        User user = SpUtils.getUserInfo(getActivity());
        // Guests get the list without a userId parameter.
        if (user != null) {
            params.put("userId", String.valueOf(user.getUserId()));
        }
        params.put("size", String.valueOf(5));
        params.put("num", String.valueOf(1));

        PostUtil.get(getActivity(), URL.TIEZI_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam2_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam2_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    // The reply wraps the posts in an object whose getData holds the page of
                    // posts.
                    TotalTiezeInfo totalTiezeInfo = new Gson().fromJson(data, TotalTiezeInfo.class);
                    // A null data list keeps the old posts; any non-null list replaces them.
                    if (totalTiezeInfo != null && totalTiezeInfo.getData() != null) {
                        ArrayList<TiezeInfo> tmpList = totalTiezeInfo.getData();
                        listTiezi.clear();
                        listTiezi.addAll(tmpList);
                    }
                }
                mRequestTimes++;
                if(mRequestTimes== TOTAL_REQUEST_TIMES){
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam2_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });
    }

    /**
     * Toggles the like on one post. isLike 2 sends status 1, and any other isLike sends status 2,
     * so isLike 1 gives status 2. The progress dialog closes on either outcome, only an error
     * shows a toast, and neither the reply nor tiezeInfo is read back.
     */
    private void requestTieziLike(final TiezeInfo tiezeInfo) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", "3");
            requestData.put("id", String.valueOf(tiezeInfo.getId()));
            requestData.put("status", tiezeInfo.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(getActivity(), URL.TIEZI_LIKE, requestData, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        }, this);
    }

    /**
     * Reports a view of one post by its topicId; either outcome only closes the progress dialog.
     */
    private void requestTieziView(final TiezeInfo tiezeInfo) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("topicId", String.valueOf(tiezeInfo.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(getActivity(), URL.TIEZI_VIEW, requestData, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Dismisses the login dialog if one exists, so it does not outlive the fragment.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; pending request callbacks test refreshLayout_exam2_list to notice
        // this.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Null until initView has run. After that, a resume refetches the post list unless a round,
        // which fetches it too, is still waiting for replies.
        if (mMultipleItemAdapter != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            requestTiezi();
        }
    }

    /**
     * The received URL is appended to URL.BASE_URL, so links in mapHtmls are taken as paths under
     * that base.
     */
    private void goToWeb(String webTitle, String webUrl) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra("title", webTitle);
        intent.putExtra("url", URL.BASE_URL + webUrl);
        startActivity(intent);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String
            model, List<String> models) {
        // putStringArrayList needs an ArrayList, so models is copied into one, then passed with
        // the tapped position as pos.
        ArrayList<String> listViewPager = new ArrayList<>();
        listViewPager.addAll(models);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", listViewPager);
        goToActivity(PreImageActivity.class, bundle);
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout bgaNinePhotoLayout, View view, int position, String model, List<String> models) {

    }
}
