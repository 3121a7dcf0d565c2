/*
 * Builds a one-subject exam home screen as a RecyclerView of typed rows: a banner carousel, a grid
 * of shortcuts showing local question counts and an average mock-exam score, an optional vertical
 * marquee, a row of three links and a share row. initView binds the views, creates the adapter,
 * builds rows from whatever the fields hold, then starts three concurrent requests through
 * initDatas. Every callback of those requests stores its data in a shared field and increments the
 * shared counter mRequestTimes; the one that brings it to three ends the progress dialog or the
 * pull-to-refresh. refreshData rebuilds the row list from the fields and rebinds every row. It
 * also runs after a login event and after the buy-info request sent on each resume. EventBus
 * registration happens in initView and is undone in onDestroy.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.youth.banner.transformer.ScaleInTransformer;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.activity.StudyPicActivity;
import com.dalvalia.motorcycle.activity.TeacherGuidanceActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.VipPrivilegeActivity;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.DoExamCenterActivity;
import com.dalvalia.motorcycle.activity.now.ErrorAndCollectActivity;
import com.dalvalia.motorcycle.activity.now.FourDaysSpecialActivity;
import com.dalvalia.motorcycle.activity.now.OneDaysActivity;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.activity.now.TranscriptAndLeaderboardActivity;
import com.dalvalia.motorcycle.activity.now.VideoShowActivity;
import com.dalvalia.motorcycle.adapter.ImageBannerAdapter;
import com.dalvalia.motorcycle.adapter.MarqueeBannerAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.MarqueeBean;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.UpdateSuccess;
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

/**
 * Also acts as the delegate for nine-photo image grids, so a tapped image opens a preview screen
 * with the whole image list.
 */
public class ExamFourFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {

    /**
     * Bound by ButterKnife in initView and set back to null by unbinder.unbind in onDestroyView;
     * every request callback checks it for null to tell whether the view still exists.
     */
    @BindView(R.id.refreshLayout_exam1_list)
    SmartRefreshLayout refreshLayout_exam1_list;
    @BindView(R.id.list_exam1)
    RecyclerView list_exam1;

    private Unbinder unbinder;                    //黄油刀
    /**
     * Created in init, so it is null until initView has run; onResume and upDate check it for null
     * before using it.
     */
    private MultipleItemQuickAdapter mMultipleItemAdapter;   //多条目条目
    /**
     * 引用HashMap必须要进行实例化 否则会报空指针异常
     */
    private Map<Integer, HtmlInfo> mapHtmls = new HashMap<>();
    /**
     * Filled by requestBanner only when a reply carries a non-empty list, so a failed or empty
     * reply keeps the previous entries; row type 1 builds its images from it and OnBannerClick
     * indexes it by banner position.
     */
    private ArrayList<AllBannerInfo> bannerList = new ArrayList<>();
    /**
     * Replaced by requestTiezi whenever a reply has a non-null data list.
     */
    private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();
    /**
     * The same instance is handed to the adapter, so refreshData changes what is shown by clearing
     * and refilling it; each entry also supplies its column span to the span lookup.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * Only replaced when a buy-info reply has at least one entry, so an empty reply leaves the old
     * entries and the marquee row in place.
     */
    private List<MarqueeBean> marqueeBeanList = new ArrayList<>();       //权限 第三个条（跑马灯）

    /**
     * Holds the flag of the current request round so the last callback knows how to end it: 1
     * hides the progress dialog, any other value finishes the pull-to-refresh animation.
     */
    private int mFlag = 0;


    /**
     * 根据网络请求个数
     */
    private int mRequestTimes = 0;
    /**
     * Equals the number of requests started by initDatas. After a round ends the counter stays at
     * 3, which update reads as "no round pending".
     */
    private final int TOTAL_REQUEST_TIMES = 3;

    /**
     * 跳转到其他页面
     */
    private void goToWeb(String title, String partUrl) {
        // The URL is URL.BASE_URL followed directly by partUrl with no separator added, so partUrl
        // must carry any slash the address needs.
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", URL.BASE_URL + partUrl);
        startActivity(intent);
    }

    /**
     * View初始化
     */
    private void init() {
        // Receives listDatas itself rather than a copy, which is why refreshData can work on the
        // field and then only notify.
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas,getActivity());      //listDatas为条目的集合
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),6);  //6为把GridLayoutManager分为6列
        list_exam1.setLayoutManager(gridLayoutManager);
        // With 6 columns and every row in refreshData using span 6, each row fills the full width.
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The span comes from the entity at this adapter position, so a row with span 6
                // fills all 6 columns and one with span 3 would take half.
                return listDatas.get(position).getSpanSize();
            }
        });

        list_exam1.setAdapter(mMultipleItemAdapter);
        // A pull-down starts a round with flag 2, so the round ends with finishRefresh instead of
        // hideProgress.
        refreshLayout_exam1_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDatas(2);
            }
        });
        // Only pull-down is handled, so loading more at the bottom is turned off in both its
        // automatic and manual forms.
        refreshLayout_exam1_list.setEnableAutoLoadMore(false);
        refreshLayout_exam1_list.setEnableLoadMore(false);
    }

    /**
     * @param flag 是否显示加载动画 1：显示 2：不显示
     */
    private void initDatas(int flag) {
        // The reset is needed because the callbacks test for equality with 3: without it, a second
        // round would count 4, 5, 6 and never end its indicator or rebuild the rows.
        mRequestTimes = 0;
        mFlag = flag;
        // The three requests run at the same time and may reply in any order; only the reply
        // count, not the order, decides when the round ends.
        requestBanner();
        requestTiezi();
        requestHtml();
    }

    /**
     * 根据当前数据重建列表条目
     */
    private void refreshData() {
        // Row order is banner (1), shortcut grid (2), optional marquee (7), link row (3), share
        // row (6). These ints must match the types registered in the adapter constructor.
        listDatas.clear();
        listDatas.add(new ListMultipleEntity(1, 6));
        listDatas.add(new ListMultipleEntity(2, 6));
        // The marquee row (type 7) is listed only when buy-info entries exist and the user is not
        // a basis VIP. requestBuyInfo fills marqueeBeanList and then rebuilds the rows.
        if (marqueeBeanList.size() > 0 && !SpUtils.getBasisVip(getContext())) {
            listDatas.add(new ListMultipleEntity(7, 6));
        }
        listDatas.add(new ListMultipleEntity(3, 6));
        listDatas.add(new ListMultipleEntity(6, 6));


        // Rebinds every row, so convert runs again and reads the current bannerList,
        // marqueeBeanList and local database counts.
        mMultipleItemAdapter.notifyDataSetChanged();
    }

    /**
     * 主要用于填充Rview部分
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {

        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            // Passing data to super makes the adapter read listDatas directly, and each entry's
            // type selects the layout below.
            super(data);
            mContext = context;
            /**
             * 不同的布局ViewType
             * 参数： int type, @LayoutRes int layoutResId
             */
            addItemType(1, R.layout.item_fragment_exam1_type1);
            addItemType(2, R.layout.item_fragment_exam1_type2);
            addItemType(3, R.layout.item_fragment_exam1_type7);
            addItemType(6, R.layout.item_fragment_exam_share);
            addItemType(7, R.layout.item_fragment_exam1_type6);
        }

        /**
         * 这里是Adapter
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {

            // Each case fills one row layout; type 2 is handed to the fragment's setFunction,
            // types 3 and 7 to the helpers below.
            switch (helper.getItemViewType()) {
                case 1:

                    Banner banner = helper.getView(R.id.exam1_banner);


                    int radiu = 10;
                    // Each banner entry becomes a BannerBean that has its image from the server
                    // and resource id 0. A local fallback uses the opposite: null image and a
                    // drawable id.
                    List<BannerBean> list = new ArrayList<>();
                    for (AllBannerInfo bean : bannerList) {
                        BannerBean bannerBean = new BannerBean(bean.getImg(), 0);
                        list.add(bannerBean);
                    }

                    // 没有轮播图时加载默认图片
                    if (list.size() > 0) {
                        // Rounded corners of 10 and a 4000 ms loop; the click listener is this
                        // adapter, whose OnBannerClick indexes bannerList with the clicked
                        // position.
                        banner.setBannerRound(radiu).setAdapter(new ImageBannerAdapter(list, getActivity())).setOnBannerListener(this).setLoopTime(4000).start();
                    } else {
                        // With no server images a single local default image is shown; taps on it
                        // reach OnBannerClick, which returns early because bannerList is empty.
                        List<BannerBean> localList = new ArrayList<>();
                        localList.add(new BannerBean(null, R.mipmap.default_banner_img));
                        banner.setBannerRound(radiu).setAdapter(new ImageBannerAdapter(localList, getActivity())).setOnBannerListener(this).setLoopTime(4000).start();

                    }

                    break;
                case 2:
                    // 设置功能区的数据和监听
                    setFunction(helper,item);
                    break;
                case 3:
                    multipleItem3(helper);
                    break;
                case 6:
                    // Each of the four share buttons calls its own ShareUtils method with the
                    // hosting activity.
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
                case 7:
                    multipleItem7(helper);
                    break;
            }

        }

        /**
         * 条目数量
         */
        @Override
        public int getItemCount() {
            // Only passes through to the base class, so the count equals the size of listDatas.
            return super.getItemCount();
        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // This early return stops a click on the local default banner, which has no matching
            // bannerList entry, from reading an index that does not exist.
            if (bannerList == null || bannerList.size() == 0) {
                return;
            }
            AllBannerInfo bean = bannerList.get(position);
            // Passes the entry's isNative value and url to Utils.bannerStart, which decides where
            // the tap leads.
            Utils.bannerStart(getActivity(), bean.getIsNative(), bean.getUrl());
        }

        private void multipleItem7(BaseViewHolder helper) {//第三个条跑马灯部分，直接在ITEM中有对应中跑马灯的id，直接按照id找即可
            // The marquee banner scrolls vertically every 3000 ms with a scale transition and
            // ignores swipes; its adapter reads marqueeBeanList as it stands at bind time.
            Banner bannerBottom = helper.itemView.findViewById(R.id.banner);
            MarqueeBannerAdapter adapter = new MarqueeBannerAdapter(marqueeBeanList, getActivity());
            bannerBottom.setAdapter(adapter).
                    setUserInputEnabled(false).
                    //上下滚动
                            setOrientation(Banner.VERTICAL).
                    //设置切换效果
                            setPageTransformer(new ScaleInTransformer()).
                    //设置自动轮播间隔
                            setLoopTime(3000).start();
        }

        /**
         * @param helper 条目的ViewHolder
         */
        private void multipleItem3(BaseViewHolder helper) {
            // Each of the three images opens a fixed activity with no extras.
            View view = helper.itemView;
            view.findViewById(R.id.iv_exam1_type7_fun1).setOnClickListener(v -> goToActivity(TeacherGuidanceActivity.class));
            view.findViewById(R.id.iv_exam1_type7_fun2).setOnClickListener(v -> goToActivity(AnsweringSkillsVipActivity.class));
            view.findViewById(R.id.iv_exam1_type7_fun3).setOnClickListener(v -> goToActivity(FourDaysSpecialActivity.class));
        }
    }

    /*  填充功能区条目的内容并设置点击事件 */
    private void setFunction(BaseViewHolder helper,ListMultipleEntity item){

         // The eight text shortcuts each get a click listener further down; items 9 and 10 are
         // larger blocks that also show figures.
         TextView tv_exam1_fun1 = helper.getView(R.id.tv_exam1_fun1);
         TextView tv_exam1_fun2 = helper.getView(R.id.tv_exam1_fun2);
         TextView tv_exam1_fun3 = helper.getView(R.id.tv_exam1_fun3);
         TextView tv_exam1_fun4 = helper.getView(R.id.tv_exam1_fun4);
         TextView tv_exam1_fun5 = helper.getView(R.id.tv_exam1_fun5);

         TextView tv_exam1_fun6 = helper.getView(R.id.tv_exam1_fun6);
         TextView tv_exam1_fun7 = helper.getView(R.id.tv_exam1_fun7);
         TextView tv_exam1_fun8 = helper.getView(R.id.tv_exam1_fun8);

         /**
         * tv_exam1_fun9_desc1为题目总数,tv_exam1_fun9_desc2为已做的题数
         */

         RelativeLayout rl_exam1_fun9 = helper.getView(R.id.rl_exam1_fun9);
         TextView tv_exam1_fun9_desc1 = helper.getView(R.id.tv_exam1_fun9_desc1);
         TextView tv_exam1_fun9_desc2 = helper.getView(R.id.tv_exam1_fun9_desc2);

                 /**
                  *     fun10 模考成绩
                          */
         RelativeLayout rl_exam1_fun10 = helper.getView(R.id.rl_exam1_fun10);
         TextView tv_exam1_fun10_desc = helper.getView(R.id.tv_exam1_fun10_desc);

        //题目总数和已练习的题数
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        // Both queries filter on the subject string from R.string.kms; the second also requires
        // Practice_times other than 0. For example, 500 stored questions with 120 practised show
        // "500题" and "120".
        List downList = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(getResources().getString(R.string.kms))).list();
        List achieveList = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(getResources().getString(R.string.kms)),MotoDao.Properties.Practice_times.notEq(0)).list();
        if (downList!=null){
            // The count is joined to "题" before String.valueOf, so the label is one string such as
            // "500题".
            tv_exam1_fun9_desc1.setText(String.valueOf(downList.size()+ "题"));
        }
        if (achieveList != null){
            tv_exam1_fun9_desc2.setText(String.valueOf(achieveList.size()));
        }

        String content;
        // Loads the stored mock-exam records for the same subject to compute the average shown in
        // block 10.
        List<ExamRecord> recordList = AppApplication.getDaoSession().getExamRecordDao()
                .queryBuilder().where(ExamRecordDao.Properties.Km.eq(getResources().getString(R.string.kms)))
                .list();
        // The average uses integer division. For scores 90, 85 and 96 the total is 271, and 271 /
        // 3 gives 90. With no records, 0 is shown instead, which also avoids dividing by zero.
        if (recordList != null && recordList.size() > 0){
            int total = 0;//模考成绩总分
            for (ExamRecord record :recordList){
                total += record.getScore();
            }
            content = getContext().getResources().getString(R.string.exam1_fun102,total / recordList.size());
        }else {
            content = getContext().getResources().getString(R.string.exam1_fun102,0);
        }
        tv_exam1_fun10_desc.setText(content);

        //模块1
        tv_exam1_fun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users that SpUtils reports as basis VIP go to VipPrivilegeActivity; all others
                // go to VipActivity2.
                if (SpUtils.getBasisVip(getActivity())) {
                    goToActivity(VipPrivilegeActivity.class);
                } else {
                    goToActivity(VipActivity2.class);
                }
            }
        });

        //模块2
        tv_exam1_fun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(VideoShowActivity.class);
            }
        });

        //模块3
        tv_exam1_fun3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(StudyPicActivity.class);
            }
        });

        //模块4
        tv_exam1_fun4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same screen as shortcut 6 and differs only by the argument, 1 here and
                // 2 there.
                ErrorAndCollectActivity.start(getActivity(), 1);
            }
        });

        //模块5
        tv_exam1_fun5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The target activity receives the int extra "type" set to 3.
                bundle.putInt("type", 3);
                goToActivity(OneDaysActivity.class, bundle);
            }
        });

        //模块6
        tv_exam1_fun6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorAndCollectActivity.start(getActivity(), 2);
            }
        });

        //模块7
        tv_exam1_fun7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(TopicActivity.class);
            }
        });

        //模块8
        tv_exam1_fun8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject is passed as the literal "kms".
                TranscriptAndLeaderboardActivity.start(getActivity(),"kms");
            }
        });

        //模块9
        rl_exam1_fun9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(DoExamCenterActivity.class);
            }
        });

        //模块10
        rl_exam1_fun10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses a plain Intent with the "subject" extra rather than goToActivity, because
                // the target reads a string extra.
                Intent intent = new Intent(getActivity(), ExamTitleActivity.class);
                intent.putExtra("subject", "kms");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取网页配置信息
     */
    private void requestHtml() {

        // All four page types are requested in one call as a single comma-separated parameter
        // value.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type", "7,8,9,35");      //请求的网页类型
        PostUtil.get(getActivity(), URL.HTML_URL, hashMap, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Nothing is left to show once onDestroyView has unbound the views.
                if (refreshLayout_exam1_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                // The counter is shared by every callback started in initDatas; whichever callback
                // raises it to TOTAL_REQUEST_TIMES (3, one per request) runs the mFlag branch and
                // rebuilds the rows.
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {       //解析回包的数据
                if (refreshLayout_exam1_list == null) return;
                // Only a status of 1 is parsed. The data is read as a map from integer key to
                // HtmlInfo.
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    if (!TextUtils.isEmpty(data)) {
                        // 把data转换成 Map<Integer, HtmlInfo>
                        Map<Integer, HtmlInfo> maps = new Gson().fromJson(data, new TypeToken<Map<Integer, HtmlInfo>>() {}.getType());
                        // The stored map is replaced only by a non-empty result, so an empty reply
                        // keeps the previous entries.
                        if (maps != null && maps.size() != 0) {
                            mapHtmls.clear();
                            mapHtmls.putAll(maps);
                        }
                    }
                }
                // Counted whatever the status, so a round still ends when the server reports a
                // failure.
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                    refreshData();
                }
            }
        });

    }

    /**
     * 获得banner轮播图里面的图和跳转链接
     * AllBannerInfo 获得一个bean实例对象
     */
    private void requestBanner() {
        // Sends type 5 and applyType 3 as query parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5");
        params.put("applyType", "3");

        PostUtil.get(getActivity(), URL.IMG_BANNER, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam1_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam1_list == null) return;
                // As with the page request, only status 1 is parsed, and a null or empty list
                // leaves bannerList unchanged.
                if (JsonUtils.getStatus(response) == 1) {
                    String dataString = JsonUtils.getData(response);
                    List<AllBannerInfo> mList = new Gson().fromJson(dataString, new TypeToken<List<AllBannerInfo>>() {

                    }.getType());
                    if (mList != null && mList.size() != 0) {
                        bannerList.clear();
                        bannerList.addAll(mList);
                    }
                }
                // When this is the last reply of the round, refreshData rebuilds the banner row
                // from the new bannerList.
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                    refreshData();
                }
            }
        });
    }

    /**
     * 获得发现最下方的帖子列表
     */
    private void requestTiezi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));
        params.put("type", "5");

        // userId is added only when a stored user exists, so a signed-out request goes without it.
        User user = SpUtils.getUserInfo(getActivity());
        if (user != null) {
            params.put("userId", String.valueOf(user.getUserId()));
        }
        // Sends size 5 and num 1 with the request.
        params.put("size", String.valueOf(5));
        params.put("num", String.valueOf(1));

        PostUtil.get(getActivity(), URL.TIEZI_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout_exam1_list == null) return;
                e.printStackTrace();
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                    refreshData();
                }
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout_exam1_list == null) return;
                if (JsonUtils.getStatus(response) == 1) {
                    String dataString = JsonUtils.getData(response);
                    TotalTiezeInfo info = new Gson().fromJson(dataString, TotalTiezeInfo.class);
                    // Rows are rebuilt right away here when a data list arrives, without waiting
                    // for the round to finish.
                    if (info != null && info.getData() != null) {
                        ArrayList<TiezeInfo> mList = info.getData();
                        listTiezi.clear();
                        listTiezi.addAll(mList);
                        refreshData();
                    }
                }
                // This branch ends the indicator but does not call refreshData, so when this is
                // the last reply the rows are rebuilt only if its own data list was present.
                mRequestTimes++;
                if (mRequestTimes == TOTAL_REQUEST_TIMES) {
                    if (mFlag == 1) {
                        hideProgress();
                    } else {
                        refreshLayout_exam1_list.finishRefresh();
                    }
                }
            }
        });
    }

    /**
     * 获取跑马灯的购买信息
     */
    private void requestBuyInfo() {
        // Sends a POST with no parameters. This request is not counted in mRequestTimes, so it
        // never ends a round.
        PostUtil.post(getActivity(), URL.GET_MGS_LIST, new HashMap<String, String>(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure only logs the error, so the marquee keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (refreshLayout_exam1_list == null) return;
                        if (JsonUtils.getStatus(response) == 1) {
                            String dataString = JsonUtils.getData(response);
                            // The data is parsed into MarqueeBean objects; a non-empty list
                            // replaces the stored entries.
                            List<MarqueeBean> mList = JsonUtils.jsonToArrayList(dataString, MarqueeBean.class);
                            // An empty list keeps the previous marquee entries; the rows are
                            // rebuilt either way once the status is 1.
                            if (mList.size() > 0) {
                                marqueeBeanList.clear();
                                marqueeBeanList.addAll(mList);
                            }
                            refreshData();
                        }
                    }
                },this);
    }

    /**
     * 对帖子点赞
     */
    private void requestTieziLike(TiezeInfo info) {
        // The dialog shown here is hidden by either callback, so it does not stay open after a
        // failure.
        showProgress(getResources().getString(R.string.loading));
        JSONObject object = new JSONObject();
        try {
            object.put("type", "3");
            object.put("id", String.valueOf(info.getId()));
            // The status sent toggles the like state: an isLike of 2 sends "1", and any other
            // value sends "2".
            object.put("status", info.getIsLike() == 2 ? String.valueOf(1): String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(getActivity(), URL.TIEZI_LIKE, object, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
                // Uses the application context for the toast, so it does not depend on the
                // fragment still being attached.
                Toast.makeText(AppApplication.getApplication(),
                        ExamFourFragment.this.getResources().getString(R.string.fail),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        },this);
    }

    /**
     * 浏览帖子
     */
    private void requestTieziView(TiezeInfo info) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject object = new JSONObject();
        try {
            // Sends only the post id, as "topicId", and the progress dialog closes on either
            // callback.
            object.put("topicId", String.valueOf(info.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(getActivity(), URL.TIEZI_VIEW, object, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        },this);
    }



    /**
     * 点击九宫格图片，跳转到图片预览页面
     */

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position,
                                     String model, List<String> models) {
        // Copied into an ArrayList because Bundle.putStringArrayList takes that type. position is
        // the tapped index and is passed on as "pos".
        ArrayList<String> infos = new ArrayList<>();
        infos.addAll(models);
        Bundle b = new Bundle();
        b.putInt("pos", position);
        b.putStringArrayList("list", infos);
        // PreImageActivity receives the full list under "list" and the tapped index under "pos".
        goToActivity(PreImageActivity.class, b);
    }
    @Override
    public void onClickExpand(BGANinePhotoLayout bgaNinePhotoLayout, View v, int position, String model, List<String> models) {
        /**
         * 占位函数
         */
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without a parent; ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.exam_four_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Unregistered in onDestroy only, so a view recreated on the same fragment finds it registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Order matters: init must create the adapter before refreshData notifies it. refreshData
        // then shows the local rows (default banner, shortcuts with database counts) before any
        // reply. initDatas(1) makes the round end with hideProgress.
        init();         //view 初始化
        refreshData();  //根据用户的权限 返回数据。
        initDatas(1);      //请求后台数据
        return view;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessInfo info) {
        // The marquee row depends on SpUtils.getBasisVip, so rows are rebuilt to match the
        // signed-in user.
        if (info != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(SendTieZi info) {
        // A round still waiting for replies, such as a pull-to-refresh, fetches the same data and
        // is left to end on its own replies.
        if (info != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
            // Starts a full round again with flag 1, so it ends with hideProgress rather than
            // finishRefresh.
            initDatas(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(UpdateSuccess success) {
        // Rebinds all rows without changing listDatas, so setFunction re-reads the question counts
        // and average score from the local database.
        if (success != null && mMultipleItemAdapter != null) {
            mMultipleItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after initView has run init, and the buy-info response
        // rebuilds its rows. This runs on every resume, so the marquee data is fetched
        // again each time the fragment returns.
        if (mMultipleItemAdapter != null) {
            // Each reply with status 1 rebuilds the rows, which can add or remove the marquee row.
            requestBuyInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the request callbacks check for before touching
        // views.
        unbinder.unbind();
    }
}
