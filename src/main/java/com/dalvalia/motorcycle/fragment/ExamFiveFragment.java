/*
 * Shows a feed of three full-width rows, a banner carousel, a panel of shortcuts that open web
 * pages, and a share bar, and fills it from three network requests. initView binds the views, sets
 * up the grid and refresh listener, shows the rows at once with default content, then starts a
 * round through initDatas. Each round's banner, page-map and post callbacks write into shared
 * fields and bump one counter, and the third reply ends the round and rebuilds the rows. The
 * adapter reads bannerList and mapHtmls afresh whenever a row binds. Callbacks that arrive after
 * onDestroyView return early.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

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
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.adapter.ImageBannerAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.ShareUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamFiveFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {


    @BindView(R.id.list_exam5)
    RecyclerView list_exam5;
    @BindView(R.id.refreshLayout_exam5_list)
    SmartRefreshLayout refreshLayout_exam5_list;

    private Unbinder unbinder;
    /**
     * Created in init; onResume treats a non-null adapter as proof that the view has been set up.
     */
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    /**
     * Replaced only by a non-empty banner reply, so an empty or failed reply keeps the banners
     * from an earlier round.
     */
    private ArrayList<AllBannerInfo> bannerList = new ArrayList<>();
    /**
     * Filled by requestTiezi with the first page of posts, and replaced whenever the reply carries
     * a non-null list, even an empty one.
     */
    private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();
    /**
     * Row models for the adapter, rebuilt by refreshData; the span lookup indexes this list by
     * adapter position.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * Page title and path keyed by type number, 11 to 17 as requested in initDatas; like the
     * banners, only a non-empty reply replaces it.
     */
    private Map<Integer, HtmlInfo> mapHtmls = new HashMap<>();
    /**
     * Read only by whichever callback ends the round: 1 hides the progress dialog, and any other
     * value stops the pull-to-refresh animation.
     */
    private int mFlag = 0;//显示方式1是初始化，2是刷新
    /**
     * Counts finished requests, whether they succeeded or failed. Only initDatas resets it. A lone
     * requestTiezi call from onResume, made only between rounds, pushes it past 3, so that call
     * never reaches the completion step.
     */
    private int mRequestTimes = 0;//当前网络请求次数
    /**
     * Must equal the number of requests a round starts: the two in initDatas plus requestTiezi.
     */
    private final int TOTAL_REQUEST_TIMES = 3;//总共要请求的次数


    /**
     * Must run before refreshData or initDatas, since both reach mMultipleItemAdapter.
     */
    private void init() {
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, getActivity());

        //创建并设置Adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        // Six spans per row; every row entity reports span 6, so each one fills the full width, 6
        // of 6 spans.
        list_exam5.setLayoutManager(gridLayoutManager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The adapter position maps straight into listDatas, the list the adapter was
                // built with.
                return listDatas.get(position).getSpanSize();
            }
        });
        list_exam5.setAdapter(mMultipleItemAdapter);

        //刷新加载
        refreshLayout_exam5_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas(2);
            }
        });
        // Only pull-to-refresh is enabled; with load-more off, the single page of five posts from
        // requestTiezi is all that is fetched.
        refreshLayout_exam5_list.setEnableAutoLoadMore(false);
        refreshLayout_exam5_list.setEnableLoadMore(false);
    }


    /**
     * Starts three requests that share one counter. Whichever callback is third, success or error,
     * ends the round exactly once. For flag 1 that means hideProgress, else finishRefresh(), then
     * refreshData.
     */
    private void initDatas(int flag) {


        // Reset before any request starts, so this round's three callbacks count 1, 2, 3. A count
        // left at 4 by onResume's extra request would otherwise never hit 3.
        mRequestTimes = 0;
        // Kept in a field because the callbacks read it later, not a value captured per request.
        this.mFlag = flag;
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "7");
        map1.put("applyType", "3");
        PostUtil.get(getActivity(), URL.IMG_BANNER, map1, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Nothing is left to show once onDestroyView has unbound the views.
                if (refreshLayout_exam5_list == null) return;
                e.printStackTrace();
                // Errors count toward the round too, so one failed request cannot stall it; the
                // rows are rebuilt from whatever the fields already hold.
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam5_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam5_list == null) return;
                // Status 1 is taken as success; any other status leaves bannerList as it was but
                // still counts as a reply.
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    List<AllBannerInfo> datas = new Gson().fromJson(data, new TypeToken<List<AllBannerInfo>>() {
                    }.getType());
                    // An empty list is ignored, keeping the banners from an earlier round.
                    if (datas != null && datas.size() != 0) {
                        bannerList.clear();
                        bannerList.addAll(datas);
                    }
                }
                mRequestTimes++;
                // Same completion step as in onError: the third callback of the round, of any
                // kind, ends it once. For example, banner error, pages ok, then posts ok gives
                // counts 1, 2, 3, and the posts reply finishes the round.
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam5_list.finishRefresh();
                    }
                    refreshData();
                }
            }
        });
        HashMap<String, String> map2 = new HashMap<>();
        // Asks for all seven page types at once; the shortcut buttons later look each one up by
        // these numbers.
        map2.put("type", "11,12,13,14,15,16,17");
        PostUtil.get(getActivity(), URL.HTML_URL, map2, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam5_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam5_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam5_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    // An empty data string skips parsing and keeps the existing map.
                    if (!TextUtils.isEmpty(data)) {
                        // Gson turns the JSON object's string keys into Integer keys here, so "13"
                        // becomes 13, which mapHtmls.get(13) relies on.
                        Map<Integer, HtmlInfo> datas = new Gson().fromJson(data, new TypeToken<Map<Integer, HtmlInfo>>() {
                        }.getType());
                        if (datas != null && datas.size() != 0) {
                            mapHtmls.clear();
                            mapHtmls.putAll(datas);
                        }
                    }
                }
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) hideProgress();
                    else refreshLayout_exam5_list.finishRefresh();
                    refreshData();
                }
            }
        });

        // Third request of the round. It shares the counter, so onResume may call it alone only
        // between rounds.
        requestTiezi();

    }

    /**
     * Always yields the same three rows, banner, shortcuts and share, each spanning all six
     * columns. Their content is read from the fields at bind time, so a full change notification
     * is what shows fresh data.
     */
    private void refreshData() {
        listDatas.clear();
        listDatas.add(new ListMultipleEntity(1, 6));//1banner
        listDatas.add(new ListMultipleEntity(2, 6));//2功能
        listDatas.add(new ListMultipleEntity(5, 6));//5分享
        mMultipleItemAdapter.notifyDataSetChanged();
    }


    /**
     * Fetches page 1 of posts, five per page, and adds userId only when a user is saved locally.
     */
    private void requestTiezi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));
        params.put("type", "6");
        User userInfo = SpUtils.getUserInfo(getActivity());
        if (userInfo != null)
            params.put("userId", String.valueOf(userInfo.getUserId()));
        params.put("size", String.valueOf(5));
        params.put("num", String.valueOf(1));

        PostUtil.get(getActivity(), URL.TIEZI_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam5_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) hideProgress();
                    else {
                        refreshLayout_exam5_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam5_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    // A null result or a null list inside it leaves listTiezi unchanged.
                    TotalTiezeInfo tiezeInfo = new Gson().fromJson(data, TotalTiezeInfo.class);
                    if (tiezeInfo != null && tiezeInfo.getData() != null) {
                        ArrayList<TiezeInfo> tiezeList = tiezeInfo.getData();
                        listTiezi.clear();
                        listTiezi.addAll(tiezeList);
                    }
                }
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) hideProgress();
                    else refreshLayout_exam5_list.finishRefresh();
                    refreshData();
                }
            }
        });
    }


    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                         Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        View contentView = layoutInflater.inflate(R.layout.exam_five_fragment, null);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, contentView);
        // Paired with the matching call in onDestroy rather than onDestroyView, so a view recreated on
        // the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        init();
        // Shows the three rows right away: the banner falls back to the default image, and the
        // shortcuts do nothing until their pages arrive.
        refreshData();
        // Flag 1 marks the initial load, so the round ends with hideProgress rather than
        // finishRefresh.
        initDatas(1);
        return contentView;
    }



    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Copied into an ArrayList because Bundle stores string lists only as that type.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(models);
        Bundle bundle = new Bundle();
        // PreImageActivity receives the tapped index under pos and every model string under list.
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", list);

        goToActivity(PreImageActivity.class, bundle);
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

    }

    /**
     * Empty public constructor, which Android needs to recreate the fragment.
     */
    public ExamFiveFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once init has created the adapter, and not while a round, which fetches the
        // posts too, is still waiting for replies. The counter is not reset here.
        if (mMultipleItemAdapter != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            requestTiezi();
        }
    }

    /**
     * SendTieZi events reach this only while the fragment is registered, from initView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(SendTieZi sendTieZi) {
        // A round still waiting for replies, such as a pull-to-refresh, fetches the same data and
        // is left to end on its own replies.
        if (sendTieZi != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            // Any other non-null SendTieZi reloads all three requests in initial-load mode.
            initDatas(1);
        }
    }


    /**
     * Adapter for the three row types. It also serves as the carousel's click listener, and it
     * reads bannerList and mapHtmls from the fragment whenever a row binds.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {

        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);
            mContext = context;
            // View types 1, 2 and 5 must match the types refreshData gives its entities; convert
            // ignores any other type.
            addItemType(1, R.layout.item_fragment_exam1_type1);
            addItemType(2, R.layout.item_fragment_exam5_type2);
            addItemType(5, R.layout.item_fragment_exam_share);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        /**
         * Opens BaseWebActivity with the title and with URL.BASE_URL followed by urlPath.
         */
        private void goToWeb(String title, String urlPath) {
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", URL.BASE_URL + urlPath);
            startActivity(intent);
        }

        /**
         * Toggles a post's like: isLike 2 sends status 1, and any other value sends status 2. The
         * dialog shown here is hidden by either callback, and a failure also shows a toast.
         */
        private void requestTieziLike(final TiezeInfo itemInfo) {
            showProgress(getResources().getString(R.string.loading));
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("type", "3");
                jsonParams.put("id", String.valueOf(itemInfo.getId()));
                jsonParams.put("status", itemInfo.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostUtil.put(getActivity(), URL.TIEZI_LIKE, jsonParams, new OkHttpClientManager.ResultCallback<String>() {


                @Override
                public void onError(Request request, Exception e) {
                    hideProgress();
                    Toast.makeText(AppApplication.getApplication(),
                            getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    hideProgress();
                }
            }, MultipleItemQuickAdapter.this);


        }

        /**
         * Reports a view of the post, sending its id as topicId; both callbacks only hide the
         * progress dialog.
         */
        private void requestTieziView(final TiezeInfo itemInfo) {
            showProgress(getResources().getString(R.string.loading));
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("topicId", String.valueOf(itemInfo.getId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostUtil.put(getActivity(), URL.TIEZI_VIEW, jsonParams, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    hideProgress();
                }

                @Override
                public void onResponse(String response) {
                    hideProgress();
                }
            }, MultipleItemQuickAdapter.this);


        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // position indexes bannerList. With no banners, as when the default image
            // is showing, the click is ignored.
            if (bannerList == null || bannerList.size() == 0) return;
            // position matches bannerList because the carousel's images were built from it in the
            // same order.
            AllBannerInfo bannerInfo = bannerList.get(position);
            Utils.bannerStart(getActivity(), bannerInfo.getIsNative(), bannerInfo.getUrl());
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {
            // The view type decides the row: 1 is the banner, 2 the shortcuts, 5 the share bar.
            switch (helper.getItemViewType()) {
                case 1: {
                    Banner banner = helper.getView(R.id.exam1_banner);

                    // Each banner contributes its image URL with resource id 0.
                    List<BannerBean> imgUrls = new ArrayList<>();
                    for (AllBannerInfo bannerInfo: bannerList) {
                        imgUrls.add(new BannerBean(bannerInfo.getImg(),0));
                    }
                    // With banners, the carousel loops them every 4000 ms with round setting 10.
                    // With none, it shows one bean holding only the bundled default image.
                    if (imgUrls.size() > 0)
                    banner.setBannerRound(10)
                            .setAdapter(new ImageBannerAdapter(imgUrls, getActivity()))
                            .setOnBannerListener(this)
                            .setLoopTime(4000).start();
                    else {
                        List<BannerBean> imgResIds = new ArrayList<>();
                        imgResIds.add(new BannerBean(null, R.mipmap.default_banner_img));
                        banner.setBannerRound(10)
                                .setAdapter(new ImageBannerAdapter(imgResIds, getActivity()))
                                .setOnBannerListener(this)
                                .setLoopTime(4000).start();
                    }

                }
                break;
                case 2: {
                    // Each listener looks up its page when tapped, not when bound, so a page that
                    // arrives after the row binds still opens. A key with no entry makes the tap
                    // do nothing. Listeners are set again on every bind, replacing the earlier
                    // ones.
                    helper.getView(R.id.ll_exam5_fun1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(13);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam5_fun2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(17);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam5_fun3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(11);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.ll_exam5_fun4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(15);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.cl_type1_fun1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(14);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.cl_type1_fun2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(16);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.cl_type1_fun3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(12);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    // These three buttons use the same keys as the three cl_type1 views above, 14,
                    // 16 and 12 in order, so each opens the same page as its counterpart.
                    helper.getView(R.id.tv_exam5_btn1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(14);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.tv_exam5_btn2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(16);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.tv_exam5_btn3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(12);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });

                }
                break;
                case 5: {
                    // Each share action is handed the fragment's activity at tap time.
                    helper.getView(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtils.shareWeixin(getActivity());
                        }
                    });
                    helper.getView(R.id.ll_share_weixin_friend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtils.shareWeixinPengyou(getActivity());
                        }
                    });
                    helper.getView(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtils.shareQQ(getActivity());
                        }
                    });
                    helper.getView(R.id.ll_share_qq_kongjian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtils.shareQzon(getActivity());
                        }
                    });
                }
                break;
                default:

                    break;
            }
        }

    }

}
