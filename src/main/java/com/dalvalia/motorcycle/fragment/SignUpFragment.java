/*
 * Builds a sign-up screen as a six-column RecyclerView with four full-width rows: an image banner,
 * a grid of six shortcuts, a row of exam links and a share bar. initView binds the views, sets up
 * the adapter and shows the rows at once. initDatas then sends three GET requests (banners,
 * numbered page links and posts) whose results are stored in fields that convert reads each time a
 * row is bound. A shared counter lets the last of the three callbacks stop the progress or
 * pull-to-refresh indicator and rebuild the rows. The city label is kept in step with the city
 * saved through SpUtils and chosen in CityPickerActivity.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.DrivingSchoolActivity;
import com.dalvalia.motorcycle.activity.ExamAppointmentActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.activity.now.ColorBlindnessActivity;
import com.dalvalia.motorcycle.adapter.ImageBannerAdapter;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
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

/**
 * Also receives taps from a nine-photo grid and opens PreImageActivity on the tapped image.
 */
public class SignUpFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {

    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, which nulls the bound
     * view fields that the network callbacks check before touching the UI.
     */
    private Unbinder unbinder;

    @BindView(R.id.refreshLayout_sign_list)
    SmartRefreshLayout refreshLayout_sign_list;
    @BindView(R.id.list_sign)
    RecyclerView list_sign;
    @BindView(R.id.tv_sign_address)
    TextView tv_sign_address;

    /**
     * Banner entries from the latest non-empty banner response. convert reads them to build the
     * banner row, and OnBannerClick maps a tapped slide position back to its entry.
     */
    private List<AllBannerInfo> listImageUrl = new ArrayList<>();

    /**
     * Posts from the latest successful post-list response, replaced as a whole on each success.
     */
    private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();
    /**
     * Page links keyed by the numeric type sent in the links request. Shortcut taps look up keys
     * 1, 2, 3, 5, 7, 8, 9 and 35, and a tap does nothing while its key is absent.
     */
    private Map<Integer, HtmlInfo> mapHtmls = new HashMap<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        // init must run first, because refreshData below calls notifyDataSetChanged on the adapter
        // that init creates.
        init();
        // Shows all four rows with default content, such as the fallback banner image, before any
        // request has answered.
        refreshData();

        // Mode 1 marks the first load, so the completion branch calls hideProgress instead of
        // finishing a pull-to-refresh.
        initDatas(1);

        return view;
    }

    /**
     * Opens BaseWebActivity with the given title and the server-relative path joined onto
     * URL.BASE_URL; for example, the path "a.html" becomes URL.BASE_URL + "a.html".
     */
    private void goToWeb(String title, String path) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", URL.BASE_URL + path);
        startActivity(intent);
    }

    private void init() {
        // Shows the city last saved through SpUtils; onActivityResult and onResume keep this label
        // current afterwards.
        tv_sign_address.setText(SpUtils.getCity1(getActivity()).getName());

        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, getActivity());
        // Six spans per row. Every row that refreshData adds asks for span 6, so each row takes
        // the full width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        list_sign.setLayoutManager(manager);
        // The span lookup reads listDatas by adapter position, so listDatas must remain the same
        // list object the adapter was given.
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return listDatas.get(position).getSpanSize();
            }
        });
        list_sign.setAdapter(mMultipleItemAdapter);

        // Pull-to-refresh resends all three requests in mode 2, which ends with finishRefresh
        // rather than hideProgress.
        refreshLayout_sign_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initDatas(2);
            }
        });

        // Only pull-to-refresh is used; loading more at the bottom is switched off.
        refreshLayout_sign_list.setEnableAutoLoadMore(false);
        refreshLayout_sign_list.setEnableLoadMore(false);
    }

    /**
     * Mode of the latest initDatas call: 1 for the first load, and any other value for a
     * pull-to-refresh.
     */
    private int mFlag = 0;
    /**
     * Counts how many of the three requests have called back, by success or error. It is reset to
     * 0 at the start of each initDatas call.
     */
    private int mRequestTimes = 0;
    private final int TOTAL_REQUEST_TIMES = 3;

    /**
     * @param mFlag 1：首次加载，其他：下拉刷新
     */
    private void initDatas(int mFlag) {
        // Resetting the counter before sending makes the completion branch fire on exactly the
        // third callback, in any order. For example, a banner error (1), a links response (2) and
        // a posts response (3) stop the indicator on the third.
        mRequestTimes = 0;
        // The callbacks read this field through SignUpFragment.this rather than the parameter, so
        // the mode of the most recent call decides which indicator they stop.
        this.mFlag = mFlag;

        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));//3:摩托车
        params.put("type", "6");
        // First of three requests. All three share mRequestTimes and the same completion branch.
        PostUtil.get(getActivity(), URL.IMG_BANNER, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Nothing is left to show once onDestroyView has unbound the views.
                if (refreshLayout_sign_list == null) return;
                e.printStackTrace();

                // An error still counts toward the three, so the indicator stops even when a
                // request fails.
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    // Rebuilds the rows so the banner and shortcut rows are bound again with
                    // whatever data has arrived.
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_sign_list == null) return;
                // Only a status of 1 is parsed. Any other status leaves the stored banners as they
                // were, but still counts toward completion.
                if (JsonUtils.getStatus(response) == 1) {
                    String dataJson = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    List<AllBannerInfo> mData = gson.fromJson(dataJson,
                            new TypeToken<List<AllBannerInfo>>() {
                            }.getType());
                    // A null or empty list keeps the previous banners, so a refresh that returns
                    // nothing does not blank the carousel.
                    if (mData != null) {
                        if (mData.size() != 0) {
                            listImageUrl.clear();
                            listImageUrl.addAll(mData);
                        }
                    }
                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        HashMap<String, String> paramsHtmls = new HashMap<>();
        // One call fetches every link type that the shortcuts and exam links need. The data is
        // parsed into a map keyed by these numbers.
        paramsHtmls.put("type", "1,2,3,5,6,7,8,9,35");
        PostUtil.get(getActivity(), URL.HTML_URL, paramsHtmls, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_sign_list == null) return;
                e.printStackTrace();

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String result) {
                if (refreshLayout_sign_list == null) return;
                if (JsonUtils.getStatus(result) == 1) {
                    String dataJson = JsonUtils.getData(result);
                    // An empty data string is skipped before parsing. The map is replaced only
                    // when it parses to at least one entry, so earlier links survive an empty
                    // reply.
                    if (!TextUtils.isEmpty(dataJson)) {
                        Gson gson = new Gson();
                        Map<Integer, HtmlInfo> mData = gson.fromJson(dataJson,
                                new TypeToken<Map<Integer, HtmlInfo>>() {
                                }.getType());
                        if (mData != null) {
                            if (mData.size() != 0) {
                                mapHtmls.clear();
                                mapHtmls.putAll(mData);
                            }
                        }
                    }
                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });

        HashMap<String, String> paramsTiezi = new HashMap<>();
        paramsTiezi.put("applyType", String.valueOf(3));//3:摩托车
        paramsTiezi.put("type", "1");
        // The user id is added only when SpUtils returns a saved user; without one, the request
        // goes out without it.
        User userInfo = SpUtils.getUserInfo(getActivity());
        if (userInfo != null) {
            paramsTiezi.put("userId", String.valueOf(userInfo.getUserId()));
        }
        paramsTiezi.put("size", String.valueOf(5));
        paramsTiezi.put("num", String.valueOf(1));
        PostUtil.get(getActivity(), URL.TIEZI_LIST, paramsTiezi, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_sign_list == null) return;
                e.printStackTrace();

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_sign_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String dataJson = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    TotalTiezeInfo info = gson.fromJson(dataJson, TotalTiezeInfo.class);
                    // A null result or a null data list leaves listTiezi untouched and skips the
                    // early rebuild.
                    if (info != null) {
                        if (info.getData() != null) {
                            ArrayList<TiezeInfo> mData = info.getData();

                            listTiezi.clear();
                            listTiezi.addAll(mData);
                            // This request rebuilds the rows as soon as posts parse, and its
                            // completion branch below rebuilds them again, as the other two do.
                            refreshData();
                        }
                    }
                }

                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (SignUpFragment.this.mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_sign_list.finishRefresh();
                    }

                    refreshData();
                }
            }
        });
    }

    /**
     * Rows carry only a view type and a span, not data. convert pulls banner images and links from
     * the fields at bind time, so clearing, refilling and notifying is how new data reaches the
     * screen.
     */
    private void refreshData() {
        listDatas.clear();
        // The four rows always appear in this order, each spanning all 6 columns.
        listDatas.add(new ListMultipleEntity(MultipleItemQuickAdapter.ITEM_TYPE_BANNER, 6));
        listDatas.add(new ListMultipleEntity(MultipleItemQuickAdapter.ITEM_TYPE_2, 6));
        listDatas.add(new ListMultipleEntity(MultipleItemQuickAdapter.ITEM_TYPE_4, 6));
        listDatas.add(new ListMultipleEntity(MultipleItemQuickAdapter.ITEM_TYPE_SHARE, 6));

        mMultipleItemAdapter.notifyDataSetChanged();
    }

    /**
     * Created in init; refreshData must not run before it exists.
     */
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    /**
     * Backing list handed to the adapter and read by the span lookup. refreshData clears and
     * refills it in place, so both keep the same reference.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();

    /**
     * Links each row type to its layout and binds it: banner slides, shortcut and exam-link taps,
     * and share buttons. It also handles taps on banner slides.
     */
    private class MultipleItemQuickAdapter extends
            BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {
        private Context mContext;

        /**
         * These values must match the types that refreshData puts into listDatas; addItemType in
         * the constructor pairs each one with a layout.
         */
        public static final int ITEM_TYPE_BANNER = 1;
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_SHARE = 7;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);

            mContext = context;
            addItemType(ITEM_TYPE_BANNER, R.layout.item_fragment_exam1_type1);
            addItemType(ITEM_TYPE_2, R.layout.item_fragment_sign_type2);
            addItemType(ITEM_TYPE_4, R.layout.item_fragment_exam1_type3);
            addItemType(ITEM_TYPE_SHARE, R.layout.item_fragment_exam_share);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, ListMultipleEntity item) {

            // Listeners are set again on every bind, replacing the ones left on a recycled view.
            switch (helper.getItemViewType()) {
                case ITEM_TYPE_BANNER:
                    Banner banner = helper.getView(R.id.exam1_banner);
                    List<BannerBean> list = new ArrayList<>();
                    // Builds the slides from listImageUrl at bind time, pairing each image URL
                    // with 0. The fallback below has no URL and uses a local mipmap instead.
                    for (AllBannerInfo info : listImageUrl) {
                        list.add(new BannerBean(info.getImg(), 0));
                    }
                    // With no banners loaded, one default slide is shown so the carousel is never
                    // empty. OnBannerClick ignores taps on it because listImageUrl is then empty.
                    if (list.size() > 0) {
                        banner.setBannerRound(10)
                                .setAdapter(new ImageBannerAdapter(list, getActivity()))
                                .setOnBannerListener(this)
                                .setLoopTime(4000)
                                .start();
                    } else {
                        List<BannerBean> bannerList = new ArrayList<>();
                        bannerList.add(new BannerBean(null, R.mipmap.default_banner_img));
                        banner.setBannerRound(10)
                                .setAdapter(new ImageBannerAdapter(bannerList, getActivity()))
                                .setOnBannerListener(this)
                                .setLoopTime(4000)
                                .start();
                    }
                    break;
                case ITEM_TYPE_2:
                    TextView tv_sign_fun1 = helper.getView(R.id.tv_sign_fun1);
                    TextView tv_sign_fun2 = helper.getView(R.id.tv_sign_fun2);
                    TextView tv_sign_fun3 = helper.getView(R.id.tv_sign_fun3);
                    TextView tv_sign_fun4 = helper.getView(R.id.tv_sign_fun4);
                    TextView tv_sign_fun5 = helper.getView(R.id.tv_sign_fun5);
                    TextView tv_sign_fun6 = helper.getView(R.id.tv_sign_fun6);

                    tv_sign_fun1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转指定页面

                            HtmlInfo htmlInfo = mapHtmls.get(1);
                            // Until the links request supplies key 1, this tap does nothing. The
                            // same holds for keys 2, 3 and 5 below.
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    tv_sign_fun2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转指定页面

                            HtmlInfo htmlInfo = mapHtmls.get(2);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    tv_sign_fun3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转指定页面
                            HtmlInfo htmlInfo = mapHtmls.get(3);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    // Opens a local screen that needs no link data, so it works before any request
                    // answers, as does the driving-school shortcut.
                    tv_sign_fun4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转指定页面
                            goToActivity(ColorBlindnessActivity.class);
                        }
                    });
                    tv_sign_fun5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转指定页面

                            HtmlInfo htmlInfo = mapHtmls.get(5);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    tv_sign_fun6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToActivity(DrivingSchoolActivity.class);
                        }
                    });
                    break;
                case ITEM_TYPE_4:
                    helper.getView(R.id.ll_exam1_fun15).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(7);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    helper.getView(R.id.rl_exam1_fun16).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(8);
                            HtmlInfo htmlInfo1 = mapHtmls.get(35);
                            // Both link types 8 and 35 must be loaded. Their URLs are passed to
                            // ExamAppointmentActivity as url1 and url2.
                            if (htmlInfo != null && htmlInfo1 != null) {
                                //预约
                                Bundle bundle = new Bundle();
                                bundle.putString("url1", htmlInfo.getUrl());
                                bundle.putString("url2", htmlInfo1.getUrl());
                                goToActivity(ExamAppointmentActivity.class, bundle);
                            }
                        }
                    });
                    helper.getView(R.id.rl_exam1_fun17).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlInfo htmlInfo = mapHtmls.get(9);
                            if (htmlInfo != null) {
                                goToWeb(htmlInfo.getTitle(), htmlInfo.getUrl());
                            }
                        }
                    });
                    break;
                case ITEM_TYPE_SHARE:
                    helper.getView(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享

                            ShareUtils.shareWeixin(getActivity());
                        }
                    });

                    helper.getView(R.id.ll_share_weixin_friend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享

                            ShareUtils.shareWeixinPengyou(getActivity());
                        }
                    });

                    helper.getView(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享

                            ShareUtils.shareQQ(getActivity());
                        }
                    });

                    helper.getView(R.id.ll_share_qq_kongjian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享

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

        @Override
        public void OnBannerClick(Object data, int position) {
            // The position indexes listImageUrl, matching the slides built from it in the same
            // order. When only the fallback slide is shown, the list is empty and the tap is
            // ignored.
            if (listImageUrl != null && listImageUrl.size() != 0) {
                AllBannerInfo info = listImageUrl.get(position);

                // Passes the tapped entry's isNative value and url to Utils.bannerStart.
                Utils.bannerStart(getActivity(), info.getIsNative(), info.getUrl());
            }
        }
    }

    @OnClick(R.id.tv_sign_address)
    public void clickAddress() {
        // Request code 99 is what onActivityResult checks to pick up the chosen city.
        Intent intent = new Intent(getContext(), CityPickerActivity.class);
        startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's result is handled, and a null Intent leaves the saved city and
        // the label unchanged.
        if (requestCode == 99 && data != null) {
            City city = (City) data.getSerializableExtra("city");
            // Saves the chosen City as JSON through SpUtils.saveCity1, then shows its name on the
            // label.
            String json = new Gson().toJson(city);
            SpUtils.saveCity1(json, getActivity());
            tv_sign_address.setText(city.getName());
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Copies the models into an ArrayList because Bundle.putStringArrayList accepts only an
        // ArrayList. PreImageActivity also gets the tapped index as "pos".
        ArrayList<String> list = new ArrayList<>();
        list.addAll(models);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", list);
        goToActivity(PreImageActivity.class, bundle);
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks for requests that answer after this point return
        // early at their refreshLayout_sign_list check.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is null once the view has been destroyed. When no city is saved, the label
        // keeps its current text.
        if (tv_sign_address != null) {
            City city = SpUtils.getCity1(getContext());
            if (city != null) {
                tv_sign_address.setText(city.getName());
            }
        }
    }
}
