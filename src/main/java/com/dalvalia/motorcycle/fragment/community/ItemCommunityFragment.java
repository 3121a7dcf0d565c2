/*
 * Shows a paged, pull-to-refresh grid of community posts, filtered by a type taken from the
 * fragment arguments, with a placeholder row whenever nothing is loaded. initView binds the views,
 * registers for events, builds the adapter and listeners in init, then loads banners and the first
 * page. requestList fills the shared listDatas with page mNum, and its flag (1 first load, 2
 * refresh, 3 load more) decides whether the list is replaced and which progress indicator is
 * closed. Row taps open the detail screen and report a view, like taps flip the post locally and
 * send the new state, and a SendTieZi event reloads page 1 when its type matches.
 */
package com.dalvalia.motorcycle.fragment.community;

import android.content.Context;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.CommunityDetailActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.TieziUtils;
import com.dalvalia.motorcycle.utils.Utils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate of each row's photo grid, so a tapped photo opens the image previewer with
 * the whole set.
 */
public class ItemCommunityFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {
    @BindView(R.id.refreshLayout_type_community_list)
    SmartRefreshLayout refreshLayout_type_community_list;
    private Unbinder mUind;
    @BindView(R.id.list_type_community)
    RecyclerView list_type_community;

    /**
     * Filled by banner() and read by the adapter's banner click handler, which indexes it by the
     * clicked position.
     */
    List<AllBannerInfo> bannerInfoList=new ArrayList<AllBannerInfo>();
    /**
     * Backing list shared with the adapter; entries are view type 1 (a post) or 2 (the no-data
     * placeholder), and every entry built here spans all 6 grid columns, so each takes a full row.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    private MultipleItemQuickAdapter mMultipleItemAdapter;

    /**
     * Post type filter from the arguments; 0 sends no type parameter, and 8 also sends the stored
     * city's id.
     */
    private int mType=0;

    /**
     * One-based page number; it is reset to 1 before any request that replaces the list.
     */
    private int mNum = 1;
    private int mSize = 10;
    /**
     * Server's total item count from the last parsed page, compared with listDatas.size() to stop
     * loading more.
     */
    private int mTotalSize = 0;

    /**
     * Fetches the banner list with type "8"; flag 1 also closes the progress dialog. Both
     * callbacks notify the adapter, so this must run after init has created it.
     */
    private void banner(final int flag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "8");
        PostUtil.get(getActivity(), URL.IMG_BANNER, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (flag == 1) {
                    hideProgress();
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);

                if (status == 1) {
                    String data = JsonUtils.getData(response);

                    Gson gson = new Gson();
                    List<AllBannerInfo> bannerList = gson.fromJson(data, new TypeToken<List<AllBannerInfo>>() {
                    }.getType());
                    // A null or empty result keeps the earlier banners rather than clearing them.
                    if(bannerList!=null&&bannerList.size()!=0){
                        bannerInfoList.clear();
                        bannerInfoList.addAll(bannerList);
                    }

                }

                if (flag == 1) {
                    hideProgress();
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    private void init() {
        Bundle bundle = getArguments();
        // A missing "type" key gives 0, which means no filter.
        mType = bundle.getInt("type");

        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, getActivity());
        // Six columns, with the span of each row read from its entity in the lookup below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        list_type_community.setLayoutManager(manager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return listDatas.get(position).getSpanSize();
            }
        });
        list_type_community.setAdapter(mMultipleItemAdapter);

        refreshLayout_type_community_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, and flag 2 replaces the list once the response
                // arrives.
                mNum = 1;
                requestList(2);
            }
        });
        // Loading more happens only when the user pulls up the footer, not automatically near the
        // end.
        refreshLayout_type_community_list.setEnableAutoLoadMore(false);
        //设置加载更多
        refreshLayout_type_community_list.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: mTotalSize 25 and size 10; after pages 1 to 3 the list holds 25 posts,
                // so the next pull only closes the footer.
                if (listDatas.size() >= mTotalSize) {
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    // The page is advanced before the request; onError steps it back.
                    mNum++;
                    requestList(3);
                }
            }
        });
    }

    /**
     * Requests page mNum of posts. Flag 1 is the first load or an event reload (progress dialog),
     * 2 is pull-to-refresh, and 3 is load more, which appends instead of replacing.
     */
    private void requestList(final int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));
        if (mType != 0) {
            params.put("type", String.valueOf(mType));
        }
        params.put("num", String.valueOf(mNum));
        params.put("size", String.valueOf(mSize));
        // Type 8 also filters by the id of the stored city.
        if(mType==8){
            params.put("siteCode", String.valueOf(SpUtils.getCity1(getActivity()).getId()));
        }

        User userInfo = SpUtils.getUserInfo(getActivity());
        if (userInfo != null) {
            // The user id is sent only when a user is stored.
            params.put("userId", String.valueOf(userInfo.getUserId()));
        }
        PostUtil.get(getActivity(), URL.TIEZI_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (flag == 1) {
                    hideProgress();
                } else if (flag == 2) {
                    refreshLayout_type_community_list.finishRefresh();
                } else {
                    // The failed page is asked for again by the next load more.
                    mNum--;
                    refreshLayout_type_community_list.finishLoadMore();
                }

                // A list holding at most one entry is reset to the placeholder alone; longer lists
                // keep their posts.
                if (listDatas.size() <= 1) {
                    listDatas.clear();
                    listDatas.add(new ListMultipleEntity(2, 6));
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    String data = JsonUtils.getData(response);
                    Gson gson = new Gson();
                    TotalTiezeInfo info = gson.fromJson(data, TotalTiezeInfo.class);
                    // An unparseable body leaves the previous total unchanged.
                    mTotalSize = info == null ? mTotalSize : info.getItems();
                    if (info != null && info.getData() != null) {
                        // The list is cleared only after a page parsed, so a failed refresh keeps
                        // the old rows; flag 3 appends.
                        if (flag == 1 || flag == 2) {
                            listDatas.clear();
                        }
                        List<TiezeInfo> dataList = info.getData();
                        for (TiezeInfo tiezeInfo : dataList) {
                            // View type 1 with span 6, so each post fills a row.
                            ListMultipleEntity<TiezeInfo> entity = new ListMultipleEntity<>(1,6);
                            entity.setObject(tiezeInfo);
                            listDatas.add(entity);
                            mMultipleItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (flag == 1) {
                    hideProgress();
                } else if (flag == 2) {
                    refreshLayout_type_community_list.finishRefresh();
                } else {
                    refreshLayout_type_community_list.finishLoadMore();
                }

                // Example: a refresh that returns zero posts clears the list, and this adds the
                // placeholder so the no-data row shows.
                if (listDatas.size() < 1) {
                    listDatas.add(new ListMultipleEntity(2, 6));
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the opposite of the post's current like state: isLike 2 (liked) sends status "1",
     * otherwise "2". The tap handler calls this before flipping the local state, so the value is
     * based on the state before the tap.
     */
    private void requestTieziLike(TiezeInfo entity) {
        showProgress(getResources().getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "3");
            jsonObject.put("id", String.valueOf(entity.getId()));
            jsonObject.put("status", entity.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(getActivity(), URL.TIEZI_LIKE, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        }, getActivity());
    }

    /*
     * 帖子预览
     *
     * */
    private void requestTieziView(TiezeInfo entity) {
        // Reports one view of the post by its id; the response only closes the progress dialog.
        showProgress(getResources().getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", String.valueOf(entity.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(getActivity(), URL.TIEZI_VIEW, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
            }
        }, getActivity());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init, which uses them, and init must run before banner and
        // requestList, whose callbacks notify the adapter it creates.
        View contentView = inflater.inflate(R.layout.fragment_item_community, container, false);
        mUind = ButterKnife.bind(this, contentView);

        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this);
        init();
        banner(1);
        requestList(1);
        return contentView;
    }


    /**
     * Maps view type 1 to the post layout and type 2 to the no-data layout; it also handles banner
     * clicks against bannerInfoList.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {

        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context context) {
            super(data);
            this.mContext = context;
            addItemType(1, R.layout.item_fragment_community_type3);
            addItemType(2, R.layout.item_community_detail_type2);
        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // Only non-emptiness is checked; position is used directly as an index.
            if(bannerInfoList.size()>0){
                AllBannerInfo allBannerInfo=  bannerInfoList.get(position);
                Utils.bannerStart(getActivity(), allBannerInfo.getIsNative(), allBannerInfo.getUrl());
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {
            // Types other than 1 and 2 are left unbound.
            switch (helper.getItemViewType()) {
                case 1:
                    setItemCommunityData(helper, item);
                    break;
                case 2:
                    TextView tv_my_community_no_data = helper.getView(R.id.tv_my_community_no_data);
                    tv_my_community_no_data.setText(getResources().getText(R.string.my_community_no_data));
                    break;
            }
        }
    }

    /*
     * 设置帖子数据
     *
     * */
    private void setItemCommunityData(BaseViewHolder helper, final ListMultipleEntity listMultipleEntity) {

        // The entity must hold a TiezeInfo, since every field below is read through a cast.
        ImageView iv_community_header = helper.getView(R.id.iv_community_header);
        TextView tv_community_name = helper.getView(R.id.tv_community_name);
        TextView tv_community_minute = helper.getView(R.id.tv_community_minute);
        TextView iv_community_subject_type = helper.getView(R.id.iv_community_subject_type);
        TextView tv_community_address = helper.getView(R.id.tv_community_address);
        TextView iv_community_desc = helper.getView(R.id.iv_community_desc);
        BGANinePhotoLayout npl_community_photos = helper.getView(R.id.npl_community_photos);
        LinearLayout ll_community_like = helper.getView(R.id.ll_community_like);
        ImageView iv_community_like = helper.getView(R.id.iv_community_like);
        TextView tv_community_like = helper.getView(R.id.tv_community_like);
        LinearLayout ll_community_evaluate = helper.getView(R.id.ll_community_evaluate);
        TextView tv_community_evaluate = helper.getView(R.id.tv_community_evaluate);

        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(),
                ((TiezeInfo) listMultipleEntity.getObject()).getUserImg(),
                iv_community_header
        );
        tv_community_name.setText(((TiezeInfo) listMultipleEntity.getObject()).getUserName());
        tv_community_minute.setText(((TiezeInfo) listMultipleEntity.getObject()).getCreateTime());
        tv_community_address.setText(((TiezeInfo) listMultipleEntity.getObject()).getSite());
        iv_community_desc.setText(((TiezeInfo) listMultipleEntity.getObject()).getContent());
        // Photos are bound only when the post has an image list. Otherwise the grid is emptied, so
        // a recycled row shows no photos of an earlier post.
        if (((TiezeInfo) listMultipleEntity.getObject()).getImg() != null) {
            npl_community_photos.setIsExpand(true);
            npl_community_photos.setDelegate(this);
            npl_community_photos.setData(((TiezeInfo) listMultipleEntity.getObject()).getImg());
        } else {
            npl_community_photos.setData(new ArrayList<>());
        }
        tv_community_like.setText(((TiezeInfo) listMultipleEntity.getObject()).getLikeNum() + "");
        tv_community_evaluate.setText(((TiezeInfo) listMultipleEntity.getObject()).getReplyNum() + "");
        // isLike 2 means liked; the like request and the tap handler follow the same convention.
        iv_community_like.setImageResource(((TiezeInfo) listMultipleEntity.getObject()).getIsLike() == 2 ? R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);
        iv_community_subject_type.setText(TieziUtils.getTieziType(((TiezeInfo) listMultipleEntity.getObject()).getType()));
        // The whole entity is passed serialized under "data". The local view count is raised after
        // the request is sent, and the adapter redraws every row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", listMultipleEntity);
                goToActivity(CommunityDetailActivity.class, bundle);
                //增加帖子曝光量
                requestTieziView(((TiezeInfo) listMultipleEntity.getObject()));
                ((TiezeInfo) listMultipleEntity.getObject()).setExposureNum(((TiezeInfo) listMultipleEntity.getObject()).getExposureNum() + 1);
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });
        ll_community_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login a dialog is shown and neither the server nor the local post is
                // changed.
                if (SpUtils.getLoginState(getActivity())) {
                    requestTieziLike(((TiezeInfo) listMultipleEntity.getObject()));
                    // Flips the like state and count locally right after the request; example:
                    // liked with 5 likes becomes unliked with 4.
                    if (((TiezeInfo) listMultipleEntity.getObject()).getIsLike() == 2) {
                        ((TiezeInfo) listMultipleEntity.getObject()).setIsLike(1);
                        ((TiezeInfo) listMultipleEntity.getObject()).setLikeNum(((TiezeInfo) listMultipleEntity.getObject()).getLikeNum() - 1);
                    } else {
                        ((TiezeInfo) listMultipleEntity.getObject()).setIsLike(2);
                        ((TiezeInfo) listMultipleEntity.getObject()).setLikeNum(((TiezeInfo) listMultipleEntity.getObject()).getLikeNum() + 1);
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                } else {
                    showDialog();
                }
            }
        });
    }

    /**
     * The models are copied into an ArrayList because Bundle.putStringArrayList needs one; the
     * tapped index travels as "pos".
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout bgaNinePhotoLayout, View view, int position, String model, List<String> models) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(models);

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("list", list);
        goToActivity(PreImageActivity.class, bundle);
    }


    /**
     * Expand taps do nothing here.
     */
    @Override
    public void onClickExpand(BGANinePhotoLayout bgaNinePhotoLayout, View view, int position, String model, List<String> models) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in initView.
        if (mUind != null) mUind.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A fragment with no filter reloads for every event; a filtered one
     * reloads only for events of its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(SendTieZi event) {
        if (event != null) {
            if (mType == 0 || mType == event.getType()) {
                // Flag 1 replaces the list, so it starts again at page 1.
                mNum = 1;
                requestList(1);
            }
        }
    }

}
