/*
 * Shows a six-column RecyclerView page with a banner carousel, a grid of web-page shortcuts, two
 * sections of exam videos and a share row, filled by five parallel GET requests. initDatas sends
 * four requests and requestTiezi sends the fifth. Every reply or error increments the shared
 * mRequestTimes, and the one that brings it to five ends the round: it hides the progress dialog
 * or the pull-to-refresh indicator, chosen by mFlag, and calls refreshData. refreshData rebuilds
 * listDatas from the cached bannerList, mapHtmls, listVideo2 and listVideo3, and the inner adapter
 * binds each row by its item type. EventBus events for login, posting, VIP changes and one more
 * kind either redraw from the cache or start a new round.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.dalvalia.motorcycle.activity.now.VideoPlayMoreActivity;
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
 * Implements BGANinePhotoLayout.Delegate so a photo grid can open a full-screen preview;
 * onClickNinePhotoItem is the only callback with a body.
 */
public class ExamThreeFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {
    @BindView(R.id.list_exam2)
    RecyclerView list_exam2;
    @BindView(R.id.refreshLayout_exam2_list)
    SmartRefreshLayout refreshLayoutExam2List;
    private Unbinder unbinder;
    /**
     * Created once in init; refreshData and setVip notify it, so both need init to have run first
     * or they would dereference null.
     */
    private MultipleItemQuickAdapter mMultipleItemAdapter;

    private ArrayList<AllBannerInfo> bannerList = new ArrayList<>();
    private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();
    /**
     * Rows the adapter renders; refreshData clears and rebuilds it, and the span lookup reads each
     * entry's span size by adapter position.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * Web pages keyed by numeric type from the HTML_URL reply; the function grid looks up keys 26
     * to 33 at tap time, so a tap before the reply arrives does nothing.
     */
    private Map<Integer, HtmlInfo> mapHtmls = new HashMap<>();

    /**
     * Videos from the carType 1 request; its first element plays for free and gets the free badge
     * in commVideo.
     */
    private ArrayList<ExamVideoInfo> listVideo2 = new ArrayList<>();
    /**
     * Videos from the carType 2 request, with the same first-is-free rule.
     */
    private ArrayList<ExamVideoInfo> listVideo3 = new ArrayList<>();

    /**
     * Set by initDatas: 1 ends a round with hideProgress, any other value (pull-to-refresh passes
     * 2) ends it with finishRefresh.
     */
    private int mFlag = 0;//1--初始化数据下拉刷新0
    /**
     * Replies and errors counted in the current round; initDatas resets it to 0 and reaching
     * TOTAL_REQUEST_TIMES ends the round. After a round has ended it is at least
     * TOTAL_REQUEST_TIMES, which update and onResume read as "no round pending".
     */
    private int mRequestTimes = 0;
    /**
     * Four requests in initDatas plus requestTiezi; adding or removing a request without changing
     * this makes rounds end early or never.
     */
    private final int TOTAL_REQUEST_TIMES = 5;
    private LoginDialog loginDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root's XML layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.exam_three_fragment, null);
        // Binding fills list_exam2 and refreshLayoutExam2List; unbinding in onDestroyView sets
        // them back to null, which every network callback checks.
        unbinder = ButterKnife.bind(this, view);
        // Unregistered in onDestroy only, so a view recreated on the same fragment finds it registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // init must come before refreshData, which calls notifyDataSetChanged on the adapter that
        // init creates.
        init();
        // Draws the page at once from empty caches: default banner image, function grid, both
        // headers and the share row, with no video cells yet.
        refreshData();// 首次加载界面
        // Flag 1, so this round ends through hideProgress rather than the refresh indicator.
        initDatas(1);
        return view;

    }


    private void init() {
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, getActivity());

        // Six spans: full-width rows take 6 and video cells take 3, so videos sit two to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        list_exam2.setLayoutManager(layoutManager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Span comes from the entity, set in refreshData, e.g. 6 for a header and 3 for a
                // video cell.
                return listDatas.get(position).getSpanSize();
            }
        });
        list_exam2.setAdapter(mMultipleItemAdapter);

        //下拉刷新
        refreshLayoutExam2List.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Flag 2, so the round ends with finishRefresh, which stops the pull indicator.
                initDatas(2);
            }
        });
        //禁用刷新
        refreshLayoutExam2List.setEnableAutoLoadMore(false);//是否启用自动加载更多
        refreshLayoutExam2List.setEnableLoadMore(false);//是否启用上拉加载功能

    }


    private void initDatas(final int mFlag) {

        // Counter reset before any request is sent, so this round's five replies count up from
        // zero.
        mRequestTimes = 0;
        // Stored in the field because the callbacks read ExamThreeFragment.this.mFlag, not this
        // parameter; the flag of the most recent call decides how a round ends.
        this.mFlag = mFlag;

        //广告列表
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "4");
        map.put("applyType", "3");
        PostUtil.get(getActivity(), URL.IMG_BANNER, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Nothing is left to show once onDestroyView has unbound the views.
                if (refreshLayoutExam2List == null) return;
                e.printStackTrace();
                mRequestTimes++;
                // Errors count toward the round like replies, so a failed request does not leave
                // the indicator spinning; the list is then rebuilt from whatever is cached.
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    // Runs even when every request failed, redrawing from the data held before
                    // this round.
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayoutExam2List == null) return;
                // Only status 1 is parsed; any other status still counts as a finished request
                // below.
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    List<AllBannerInfo> list = new Gson().fromJson(data, new TypeToken<List<AllBannerInfo>>() {
                    }.getType());
                    //解析保存数据
                    if (null != list && list.size() != 0) {
                        // Replaced only when the reply holds banners, so an empty or unparsable
                        // reply keeps the previous carousel instead of blanking it.
                        bannerList.clear();
                        bannerList.addAll(list);
                    }
                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }
        });


        HashMap<String, String> map4 = new HashMap<>();
        // All types go in one comma-separated parameter; the reply maps each type to a page, and
        // the click handlers read only 26 to 33.
        map4.put("type", "7,8,9,18,19,20,26,27,28,29,30,31,32,33,35");
        PostUtil.get(getActivity(), URL.HTML_URL, map4, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayoutExam2List == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayoutExam2List == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    if (!TextUtils.isEmpty(data)) {
                        // Gson converts the JSON object's string keys to Integer keys, which the
                        // mapHtmls.get(26) style lookups rely on.
                        Map<Integer, HtmlInfo> map = new Gson().fromJson(data, new TypeToken<Map<Integer, HtmlInfo>>() {
                        }.getType());

                        //解析保存数据
                        if (null != map && map.size() != 0) {
                            // Same keep-old-on-empty rule as the banners: a failed or empty reply
                            // leaves earlier pages usable.
                            mapHtmls.clear();
                            mapHtmls.putAll(map);
                        }
                    }

                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }
        });


        HashMap<String, String> map2 = new HashMap<>();
        // carType 1 fills listVideo2; the matching header opens VideoPlayMoreActivity with carType
        // 1 as well.
        map2.put("carType", "1");
        map2.put("subjectType", "2");
        map2.put("applyType", "3");
        PostUtil.get(getActivity(), URL.EXAM_VIDEO, map2, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayoutExam2List == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayoutExam2List == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);

                    List<ExamVideoInfo> list = new Gson().fromJson(data, new TypeToken<List<ExamVideoInfo>>() {
                    }.getType());

                    //解析保存数据
                    if (null != list && list.size() != 0) {
                        // Kept from the last good reply when this one is empty, like the banners.
                        listVideo2.clear();
                        listVideo2.addAll(list);
                    }


                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }
        });

        HashMap<String, String> map5 = new HashMap<>();
        map5.put("subjectType", "2");
        // carType 2 fills listVideo3, the second video section, with the other parameters the same
        // as the request above.
        map5.put("carType", "2");
        map5.put("applyType", "3");
        PostUtil.get(getActivity(), URL.EXAM_VIDEO, map5, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayoutExam2List == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayoutExam2List == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);

                    List<ExamVideoInfo> list = new Gson().fromJson(data, new TypeToken<List<ExamVideoInfo>>() {
                    }.getType());

                    //解析保存数据
                    if (null != list && list.size() != 0) {
                        listVideo3.clear();
                        listVideo3.addAll(list);
                    }


                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (ExamThreeFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }
        });


        // Fifth request of the round; its callbacks increment the same counter and can be the one
        // that ends the round.
        requestTiezi();//获取帖子列表
    }


    //多布局
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {
        private Context mContext;

        /**
         * Registers one layout per item type: 1 banner, 2 function grid, 3 and 5 section headers
         * sharing a layout, 4 and 6 video cells sharing a layout, 11 share row. These types must
         * match the ones refreshData assigns.
         */
        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);
            mContext = context;

            addItemType(1, R.layout.item_fragment_exam1_type1);
            addItemType(2, R.layout.item_fragment_exam2_type7);
            addItemType(3, R.layout.item_fragment_exam1_type4);
            addItemType(4, R.layout.item_fragment_exam2_type4);
            addItemType(5, R.layout.item_fragment_exam1_type4);
            addItemType(6, R.layout.item_fragment_exam2_type4);
            addItemType(11, R.layout.item_fragment_exam_share);

        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // Position indexes bannerList directly; while the list is empty the carousel shows
            // only the default image and taps on it are ignored.
            if (null != bannerList && bannerList.size() != 0) {
                AllBannerInfo bannerInfo = bannerList.get(position);
                Utils.bannerStart(getActivity(), bannerInfo.getIsNative(), bannerInfo.getUrl());
            }
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, final ListMultipleEntity item) {
            // Dispatches on the item type each ListMultipleEntity was given in refreshData.
            switch (helper.getItemViewType()) {
                case 1:
                    Banner bannerView = helper.getView(R.id.exam1_banner);

                    List<BannerBean> beans = new ArrayList<>();

                    // Banners are rebuilt from bannerList on every bind, so a newer bannerList
                    // appears once refreshData notifies the adapter.
                    for (AllBannerInfo info : bannerList) {

                        // Built from the image URL with 0 as second argument; the fallback below
                        // passes a null URL and a drawable resource instead.
                        beans.add(new BannerBean(info.getImg(), 0));
                    }

                    ImageBannerAdapter adapter;
                    // 轮播
                    if (beans.size() > 0) {
                        adapter = new ImageBannerAdapter(beans, getActivity());
                        // Corner radius 10, advancing every 4000 ms, with this adapter as click
                        // listener so OnBannerClick receives the position.
                        bannerView.setBannerRound(10).setAdapter(adapter).setOnBannerListener(this).setLoopTime(4000).start();
                    } else {
                        // No banners cached yet: a single default image keeps the carousel from
                        // being empty.
                        List<BannerBean> beans1 = new ArrayList<>();
                        beans1.add(new BannerBean(null, R.mipmap.default_banner_img));
                        adapter = new ImageBannerAdapter(beans1, getActivity());
                        bannerView.setBannerRound(10).setAdapter(adapter).setOnBannerListener(this).setLoopTime(4000).start();
                    }

                    break;
                case 2:

                    // Each shortcut reads its page from mapHtmls when tapped, fun4 to fun11
                    // mapping to keys 26 to 33 in order; a missing key makes the tap do nothing.
                    helper.getView(R.id.ll_exam2_fun4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(26);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });

                    helper.getView(R.id.ll_exam2_fun5).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(27);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });

                    helper.getView(R.id.ll_exam2_fun6).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(28);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun7).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(29);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun8).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(30);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun9).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(31);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun10).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(32);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    helper.getView(R.id.ll_exam2_fun11).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo info = mapHtmls.get(33);
                            if (null != info)
                                goToWeb(info.getTitle(), info.getUrl());
                        }
                    });
                    break;
                case 3:
                case 5:
                    // Both headers share one layout; commNext picks title and target from the view
                    // type.
                    commNext(helper, item);
                    break;
                case 4:
                case 6:
                    // Video cells; commVideo sets the badge and decides whether a tap plays or
                    // leads to the VIP or login flow.
                    commVideo(helper, item);
                    break;
                case 11:
                    // Share row: each button passes the activity to ShareUtils for one share
                    // target.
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

                    break;
            }

        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

    }

    /**
     * Binds a section header: type 3 gets the first video section's title and type 5 the second's,
     * and the "next" link opens VideoPlayMoreActivity with the matching carType.
     */
    private void commNext(final BaseViewHolder helper, ListMultipleEntity item) {
        View line = helper.getView(R.id.line_exam1_type4);
        TextView title = helper.getView(R.id.tv_exam_next_title);
        TextView next = helper.getView(R.id.tv_exam_next);

        switch (helper.getItemViewType()) {
            case 3:
                line.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.exam2_video1_title));
                break;
            case 5:
                line.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.exam2_video2_title));
                break;
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // View type is read from the holder at tap time rather than captured at bind.
                switch (helper.getItemViewType()) {
                    case 3:
                        bundle.putInt("carType", 1);
                        // Uses the same string as the header title, so the opened screen is
                        // labelled like the section it came from.
                        bundle.putString("title", getResources().getString(R.string.exam2_video1_title));
                        goToActivity(VideoPlayMoreActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("carType", 2);
                        bundle.putString("title", getResources().getString(R.string.exam2_video2_title));
                        goToActivity(VideoPlayMoreActivity.class, bundle);
                        break;
                }
            }
        });

    }


    /**
     * Binds a video cell from the ExamVideoInfo in item.getObject(); the casts rely on refreshData
     * putting one into every type 4 and 6 entity.
     */
    private void commVideo(BaseViewHolder helper, final ListMultipleEntity item) {
        LinearLayout llVideo = helper.getView(R.id.ll_exam2_video);
        ImageView ivImage = helper.getView(R.id.iv_exam2_video);
        TextView tvTitle = helper.getView(R.id.tv_exam2_video_name);
        TextView tvViewTimes = helper.getView(R.id.tv_exam2_video_view_times);
        TextView tvPassProbability = helper.getView(R.id.tv_exam2_video_pass_probability);
        ImageView ivc = helper.getView(R.id.ivC);//付费标识
        View view = helper.getView(R.id.view);

        //是否是超级vip
        boolean highVip = SpUtils.getHighVip(getActivity());

        // High VIP users see no badge; the value is read at bind time, so setVip's
        // notifyDataSetChanged is enough to update it.
        if (highVip) {
            ivc.setVisibility(View.GONE);
        } else {
            ivc.setVisibility(View.VISIBLE);
        }

        // Free icon only for the first element of either list, compared by reference, which works
        // because refreshData stores the very objects from those lists. E.g. listVideo2 = [a, b]:
        // a gets icon_free, b gets icon_pay.
        ivc.setImageResource((listVideo2.size() > 0 && item.getObject() == listVideo2.get(0)) || (listVideo3.size() > 0 && item.getObject() == listVideo3.get(0)) ? R.mipmap.icon_free : R.mipmap.icon_pay);

        int left; //distance of xiang boder
        int right; //distance of xiang boder

        // Index is the position within its own section and each section starts after a full-width
        // header, so even indices are left cells. E.g. index 0 gets left 20dp, right 10dp; index 1
        // gets left 10dp, right 20dp, giving 20dp outer edges and a 20dp gap.
        if (item.getIndex() % 2 == 0) {
            left = Utils.dpToPx(20);
            right = Utils.dpToPx(10);
        } else {
            left = Utils.dpToPx(10);
            right = Utils.dpToPx(20);
        }

        llVideo.setPadding(left, 0, right, Utils.dpToPx(20));
        // The overlay view is shown only when the video has no cover URL.
        if (!TextUtils.isEmpty(((ExamVideoInfo) item.getObject()).getCoverUrl())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Uses the application context, so the load is tied to the application rather than this
        // fragment's lifecycle.
        RequestBuilder requestBuilder = Glide.with(AppApplication.getApplication()).load(((ExamVideoInfo) item.getObject()).getCoverUrl());
        requestBuilder.centerCrop();
        requestBuilder.into(ivImage);

        tvTitle.setText(((ExamVideoInfo) item.getObject()).getName());
        // Numbers are joined with an empty string to pass text to setText.
        tvViewTimes.setText(((ExamVideoInfo) item.getObject()).getExposure() + "");
        tvPassProbability.setText(((ExamVideoInfo) item.getObject()).getPass() + "");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at tap time: high VIP or a first, free video opens PlayActivity
                // with type 101, id and URL; otherwise a logged-in user goes to VipActivity2 and
                // others get the login dialog.
                if (SpUtils.getHighVip(getActivity()) || (listVideo2.size() > 0 && listVideo2.get(0) == item.getObject()) || (listVideo3.size() > 0 && listVideo3.get(0) == item.getObject())) {
                    //视频直接播放
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayActivity.class);
                    intent.putExtra("type", 101);
                    intent.putExtra("id", ((ExamVideoInfo) item.getObject()).getId());
                    intent.putExtra("url", ((ExamVideoInfo) item.getObject()).getVideoUrl());
                    startActivity(intent);
                } else {
                    if (SpUtils.getLoginState(getActivity())) {
                        goToActivity(VipActivity2.class);
                    } else {
                        Utils.showDialog(loginDialog, getActivity());
                    }
                }

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessInfo info) {
        if (null != info) {
            refreshData();//登陆成功后刷新数据
        }
    }


    /**
     * A new post triggers a full reload with flag 1 between rounds, so the progress dialog is
     * hidden when the five requests finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(SendTieZi update) {
        // A round still waiting for replies, such as a pull-to-refresh, fetches the same data and
        // is left to end on its own replies.
        if (null != update && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            initDatas(1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update1(BaoGuangSuccess update) {
        if (null != update) {
            initDatas(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVip(SetVip setVip) {
        if (null != setVip) {
            mMultipleItemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        Bundle bundle = new Bundle();
        // models is copied because Bundle.putStringArrayList accepts only an ArrayList.
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.addAll(models);
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", imgUrls);
        goToActivity(PreImageActivity.class, bundle);
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

    }


    /**
     * Rebuilds listDatas in display order: banner, function grid, first header, listVideo2 cells,
     * second header, listVideo3 cells, share row. With 3 and 2 videos that is 5 full-width rows
     * plus 5 half-width cells, 10 entries; the third video of the first section sits alone on the
     * left because the next header takes a whole row.
     */
    private void refreshData() {

        listDatas.clear();

        // Second argument is the span size: 6 fills a whole row of the six-span grid.
        listDatas.add(new ListMultipleEntity(1, 6));
        listDatas.add(new ListMultipleEntity(2, 6));
        listDatas.add(new ListMultipleEntity(3, 6));

        for (int i = 0; i < listVideo2.size(); i++) {//普通二力 视频
            ExamVideoInfo videoInfo = listVideo2.get(i);
            // Span 3, half a row, with index i counted within this section, which commVideo uses
            // to pick left or right padding.
            ListMultipleEntity entity = new ListMultipleEntity<ExamVideoInfo>(4, 3);
            entity.setObject(videoInfo);
            entity.setIndex(i);
            listDatas.add(entity);
        }

        listDatas.add(new ListMultipleEntity(5, 6));

        for (int i = 0; i < listVideo3.size(); i++) {
            ExamVideoInfo videoInfo = listVideo3.get(i);
            ListMultipleEntity entity = new ListMultipleEntity<ExamVideoInfo>(6, 3);
            entity.setObject(videoInfo);
            entity.setIndex(i);
            listDatas.add(entity);
        }

        listDatas.add(new ListMultipleEntity(11, 6));

        // Notifies the whole list because both the row count and the row types can change between
        // rebuilds.
        mMultipleItemAdapter.notifyDataSetChanged();
    }


    /**
     * Fetches the first page of five posts; userId is sent only when a user is stored. Its
     * callbacks share mRequestTimes with the other requests; onResume calls it only between rounds.
     */
    private void requestTiezi() {
        HashMap<String, String> tieziMap = new HashMap<>();
        tieziMap.put("applyType", String.valueOf(3));
        tieziMap.put("type", "4");
        User userInfo = SpUtils.getUserInfo(getActivity());
        if (null != userInfo)
            tieziMap.put("userId", String.valueOf(userInfo.getUserId()));
        tieziMap.put("size", String.valueOf(5));
        tieziMap.put("num", String.valueOf(1));
        PostUtil.get(getActivity(), URL.TIEZI_LIST, tieziMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayoutExam2List == null) return;
                e.printStackTrace();

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayoutExam2List == null) return;
                // A status other than 1, or a reply without a data list, leaves listTiezi as it
                // was.
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    // Parsed as one wrapper object whose getData holds the post list.
                    TotalTiezeInfo totalTiezeInfo = new Gson().fromJson(data, TotalTiezeInfo.class);

                    if (null != totalTiezeInfo && null != totalTiezeInfo.getData()) {
                        ArrayList<TiezeInfo> list = totalTiezeInfo.getData();

                        listTiezi.clear();
                        listTiezi.addAll(list);
                    }


                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayoutExam2List.finishRefresh();
                    }
                    refreshData();
                }
            }
        });
    }


    /**
     * Toggles a post's like with a PUT behind a progress dialog: isLike 2 sends status 1, any
     * other value sends 2. Both callbacks hide the dialog, and a failure also shows a toast.
     */
    private void requestTieziLike(TiezeInfo item) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject json = new JSONObject();
        try {
            json.put("type", "3");
            json.put("id", String.valueOf(item.getId()));
            json.put("status", item.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));// status =1 ：点赞 status = 2：取消点赞
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(getActivity(), URL.TIEZI_LIKE, json, new OkHttpClientManager.ResultCallback<String>() {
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
     * Reports a view of the post by its id with a PUT; both outcomes just hide the progress
     * dialog, so a failure is not shown to the user.
     */
    private void requestTieziView(TiezeInfo item) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject json = new JSONObject();
        try {
            json.put("topicId", String.valueOf(item.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(getActivity(), URL.TIEZI_VIEW, json, new OkHttpClientManager.ResultCallback<String>() {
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

    private void goToWeb(String title, String url) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra("title", title);
        // HtmlInfo URLs are joined to URL.BASE_URL before BaseWebActivity opens them.
        intent.putExtra("url", URL.BASE_URL + url);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this no event reaches the fragment; replies still in flight are stopped by the
        // null view check instead.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (null != loginDialog) {
            // Dismissed so the dialog does not stay attached once the fragment is gone.
            loginDialog.dismiss();
            loginDialog.cancel();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; later callbacks see a null refreshLayoutExam2List and
        // return without touching views or the counter.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips this before init has created the adapter; after that the posts are
        // fetched again on every resume, unless a round, which fetches them too, is still waiting
        // for replies.
        if (null != mMultipleItemAdapter && mRequestTimes >= TOTAL_REQUEST_TIMES)
            requestTiezi();
    }


}
