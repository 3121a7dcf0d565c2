/*
 * Shows a paged list of community posts of one type, given by the "type" and "title" extras, in a
 * pull-to-refresh grid. onCreate binds views, runs init to wire the grid, adapter and
 * refresh/load-more listeners, then calls requestList(1). requestList takes a flag (1 first load,
 * 2 pull-to-refresh, 3 load more) that picks which progress indicator to close and whether rows
 * replace or extend listDatas. listDatas is shared by the adapter, the span lookup and the paging
 * check, and a type-2 placeholder row is added whenever it ends up empty. Like and view taps
 * change the post object locally and send a PUT.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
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
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.TieziUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the nine-photo grid delegate so that taps on a post's photos come back to this
 * activity.
 */
public class TypeCommunityActivity extends BaseActivity implements BGANinePhotoLayout.Delegate{
    @BindView(R.id.title_text)
    TextView title_text;
    private Unbinder mUind;
    /**
     * Read from the "type" extra, which is -1 when absent. It is sent as the "type" query value,
     * and the value 8 also adds a siteCode.
     */
    private int mType = 0;

    @BindView(R.id.list_type_community)
    RecyclerView list_type_community;
    @BindView(R.id.refreshLayout_type_community_list)
    SmartRefreshLayout refreshLayout_type_community_list;
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    /**
     * Holds either post rows (item type 1) or a single placeholder row (item type 2) once a
     * request leaves it empty.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();

    /**
     * Page number starting at 1. A refresh resets it, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int mNum = 1;
    private int mSize = 10;
    /**
     * Total post count last reported by the server. The load-more check compares listDatas.size()
     * against it.
     */
    private int mTotalSize = 0;

    private void init(){
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas,TypeCommunityActivity.this);
        // A six-column grid whose per-row span is read from each entity. Every entity this
        // activity creates passes 6 as its second constructor argument.
        GridLayoutManager manager = new GridLayoutManager(TypeCommunityActivity.this, 6);
        list_type_community.setLayoutManager(manager);
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The position indexes listDatas directly, so listDatas must stay in step with the
                // rows the adapter shows.
                return listDatas.get(position).getSpanSize();
            }
        });
        list_type_community.setAdapter(mMultipleItemAdapter);

        refreshLayout_type_community_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from the first page, and flag 2 makes the response
                // replace the list.
                mNum = 1;
                requestList(2);
            }
        });

        // With auto load off, a new page is asked for only when the user pulls up.
        refreshLayout_type_community_list.setEnableAutoLoadMore(false);

        //上拉加载
        refreshLayout_type_community_list.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Example: with mSize 10 and mTotalSize 25, after two pages size is 20, so mNum
                // goes to 3. After that page size is 25 and the footer just closes.
                if(listDatas.size() >= mTotalSize){
                    refreshlayout.closeHeaderOrFooter();
                }else{
                    mNum++;
                    requestList( 3);
                }
            }
        });
    }

    /**
     * flag 1 shows and hides a loading dialog, flag 2 finishes the refresh header, and any other
     * value finishes the load-more footer.
     */
    private void requestList( final int flag){
        if(flag == 1){
            showloading("");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("applyType",String.valueOf(3));
        map.put("type",String.valueOf(mType));
        map.put("num",String.valueOf(mNum));
        map.put("size",String.valueOf(mSize));
        // Only type 8 is scoped to the stored city, sent as its id.
        if(mType == 8){
            map.put("siteCode",String.valueOf(SpUtils.getCity1(TypeCommunityActivity.this).getId()));
        }
        User user = SpUtils.getUserInfo(TypeCommunityActivity.this);
        // The user id is sent only when a user is stored, so logged-out requests carry no userId.
        if(user != null){
            map.put("userId",String.valueOf(user.getUserId()));
        }
        PostUtil.get(TypeCommunityActivity.this, URL.TIEZI_LIST, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if(flag == 1){
                    hideloading();
                }else if(flag == 2){
                    refreshLayout_type_community_list.finishRefresh();
                }else{
                    // The failed page is asked for again by the next load-more.
                    mNum--;
                    refreshLayout_type_community_list.finishLoadMore();
                }
                if(listDatas.size() == 0){
                    listDatas.add(new ListMultipleEntity(2,6));
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    TotalTiezeInfo totalTiezeInfo = new Gson().fromJson(data,TotalTiezeInfo.class);
                    // A null parse keeps the previous total rather than resetting it.
                    mTotalSize = totalTiezeInfo == null ? mTotalSize : totalTiezeInfo.getItems();
                    if(totalTiezeInfo != null && totalTiezeInfo.getData() != null){
                        // Flags 1 and 2 replace the list with the new page, while load-more
                        // appends to it. The clear happens only once data has arrived, so a failed
                        // refresh keeps the old rows.
                        if(flag == 1 || flag == 2){
                            listDatas.clear();
                        }
                        for(TiezeInfo tiezeInfo : totalTiezeInfo.getData()){
                            ListMultipleEntity entity = new ListMultipleEntity(1, 6);
                            entity.setObject(tiezeInfo);
                            listDatas.add(entity);
                            mMultipleItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // The indicator is closed whatever the status, so a non-success response still
                // ends the spinner.
                if(flag == 1){
                    hideloading();
                }else if(flag == 2){
                    refreshLayout_type_community_list.finishRefresh();
                }else{
                    refreshLayout_type_community_list.finishLoadMore();
                }
                // An empty list gets the "no data" row, which is then counted in listDatas.size()
                // by the load-more check.
                if(listDatas.size() == 0){
                    listDatas.add(new ListMultipleEntity(2,6));
                }
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the new like state for a post. It is called before the click handler flips isLike, so
     * the status is built from the old state.
     */
    private void requestTieziLike(final TiezeInfo tiezeInfo){
        showloading(getResources().getString(R.string.loading));
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("type", "3");
            jsonobject.put("id", String.valueOf(tiezeInfo.getId()));
            // isLike 2 means currently liked, so status 1 is sent to unlike. Any other value sends
            // 2 to like.
            jsonobject.put("status", tiezeInfo.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(TypeCommunityActivity.this, URL.TIEZI_LIKE, jsonobject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
            }
        }, this);
    }

    /**
     * Reports that a post was opened, sending its id as topicId. Both outcomes only hide the
     * loading dialog.
     */
    private void requestTieziView(final TiezeInfo tiezeInfo){
        showloading(getResources().getString(R.string.loading));
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("topicId", String.valueOf(tiezeInfo.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.put(TypeCommunityActivity.this, URL.TIEZI_VIEW, jsonobject, new OkHttpClientManager.ResultCallback<String>() {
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
     * Fills a type-1 row from the TiezeInfo held in the entity and attaches the open and like
     * click handlers. Handlers are set again on each bind, so a recycled view acts on its current
     * post.
     */
    private void setItemCommunityData(BaseViewHolder holder, ListMultipleEntity listMultipleEntity){
        ImageView iv_community_header = holder.getView(R.id.iv_community_header);
        TextView tv_community_name = holder.getView(R.id.tv_community_name);
        TextView tv_community_minute = holder.getView(R.id.tv_community_minute);
        TextView iv_community_subject_type = holder.getView(R.id.iv_community_subject_type);
        TextView tv_community_address = holder.getView(R.id.tv_community_address);
        TextView iv_community_desc = holder.getView(R.id.iv_community_desc);
        BGANinePhotoLayout npl_community_photos = holder.getView(R.id.npl_community_photos);
        LinearLayout ll_community_like = holder.getView(R.id.ll_community_like);
        ImageView iv_community_like = holder.getView(R.id.iv_community_like);
        TextView tv_community_like = holder.getView(R.id.tv_community_like);
        LinearLayout ll_community_evaluate = holder.getView(R.id.ll_community_evaluate);
        TextView tv_community_evaluate = holder.getView(R.id.tv_community_evaluate);

        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(),((TiezeInfo)listMultipleEntity.getObject()).getUserImg(),iv_community_header);
        tv_community_name.setText(((TiezeInfo)listMultipleEntity.getObject()).getUserName());
        tv_community_minute.setText(((TiezeInfo)listMultipleEntity.getObject()).getCreateTime());
        tv_community_address.setText(((TiezeInfo)listMultipleEntity.getObject()).getSite());
        iv_community_desc.setText(((TiezeInfo)listMultipleEntity.getObject()).getContent());

        // Photos are set only when the post has an image list. Otherwise the grid is emptied, so
        // a recycled row shows no photos of an earlier post.
        if(((TiezeInfo)listMultipleEntity.getObject()).getImg() != null){
            npl_community_photos.setIsExpand(true);
            npl_community_photos.setDelegate(this);
            npl_community_photos.setData(((TiezeInfo)listMultipleEntity.getObject()).getImg());
        }else{
            npl_community_photos.setData(new ArrayList<>());
        }
        tv_community_like.setText("" + ((TiezeInfo)listMultipleEntity.getObject()).getLikeNum());
        tv_community_evaluate.setText("" + ((TiezeInfo)listMultipleEntity.getObject()).getReplyNum());
        // A filled icon is shown only when isLike is 2, matching the toggle rule in
        // requestTieziLike.
        iv_community_like.setImageResource(((TiezeInfo)listMultipleEntity.getObject()).getIsLike()  == 2 ? R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);
        iv_community_subject_type.setText(TieziUtils.getTieziType(((TiezeInfo)listMultipleEntity.getObject()).getType()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole entity travels as a Serializable extra under "data" to the detail
                // screen.
                bundle.putSerializable("data",listMultipleEntity);
                goToActivity(CommunityDetailActivity.class,bundle);
                // The view counter is raised locally right after the request is sent, without
                // waiting for its reply.
                requestTieziView((TiezeInfo)listMultipleEntity.getObject());
                ((TiezeInfo)listMultipleEntity.getObject()).setExposureNum(((TiezeInfo)listMultipleEntity.getObject()).getExposureNum()+1);
                mMultipleItemAdapter.notifyDataSetChanged();
            }
        });

        ll_community_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SpUtils.getLoginState(TypeCommunityActivity.this)){
                    // The request reads isLike before the local toggle below, then likeNum moves
                    // by one in the matching direction. On failure only a toast is shown and the
                    // local change stays.
                    requestTieziLike((TiezeInfo)listMultipleEntity.getObject());
                    if(((TiezeInfo)listMultipleEntity.getObject()).getIsLike()  == 2){
                        ((TiezeInfo)listMultipleEntity.getObject()).setIsLike(1);
                        ((TiezeInfo)listMultipleEntity.getObject()).setLikeNum(((TiezeInfo)listMultipleEntity.getObject()).getLikeNum()-1);
                    }else{
                        ((TiezeInfo)listMultipleEntity.getObject()).setIsLike(2);
                        ((TiezeInfo)listMultipleEntity.getObject()).setLikeNum(((TiezeInfo)listMultipleEntity.getObject()).getLikeNum()+1);
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                }else{
                    // Logged-out users get a dialog instead, and no request or local change is
                    // made.
                    showDialog();
                }


            }
        });
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Copied into an ArrayList because Bundle.putStringArrayList accepts only that type. "pos"
        // is the tapped photo's index in that list.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(models);
        Bundle bundle = new Bundle();
        bundle.putInt("pos",position);
        bundle.putStringArrayList("list",list);
        goToActivity(PreImageActivity.class,bundle);
    }

    /**
     * Maps item type 1 to the post layout and type 2 to the no-data layout. convert picks the
     * binding by the holder's view type.
     */
    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> {
        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data,Context context) {
            super(data);
            mContext = context;
            addItemType(1, R.layout.item_fragment_community_type3);
            addItemType(2, R.layout.item_community_detail_type2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ListMultipleEntity data) {
            int itemViewType = baseViewHolder.getItemViewType();
            switch (itemViewType) {
                case 1:
                    setItemCommunityData(baseViewHolder,data);
                    break;
                case 2:
                    TextView tv_my_community_no_data = baseViewHolder.getView(R.id.tv_my_community_no_data);
                    tv_my_community_no_data.setText(getResources().getText(R.string.my_community_no_data));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_community);
        // Views must be bound before init, which uses the list and refresh layout.
        mUind = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        mType = getIntent().getIntExtra("type",-1);
        title_text.setText(title);
        init();
        requestList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUind != null) {
            mUind.unbind();
        }
    }

    @OnClick({R.id.leftbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            default:
                break;
        }
    }
}
