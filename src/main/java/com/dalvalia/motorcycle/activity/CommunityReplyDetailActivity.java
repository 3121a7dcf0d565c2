/*
 * Shows one community comment with its replies, and lets a logged-in user like the comment or post
 * a reply to it. The comment arrives in the "data" extra and becomes the header row of type 1 at
 * index 0 of listDatas; replies are appended as type 3 rows, and a type 2 placeholder row is added
 * when only the header is left. requestList pages replies with mNum and mSize, and its flag tells
 * a first load (1), a pull to refresh (2) and a load more (3) apart, so the matching indicator is
 * closed and a failed page is stepped back. Likes and new replies go to the server while the
 * header's counts change locally; after a reply is posted, the list reloads from page one.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dalvalia.motorcycle.mode.TotalTiezeCommonReplyInfo;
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

public class CommunityReplyDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout_community_reply_detail_list)
    SmartRefreshLayout refreshLayout_community_reply_detail_list;
    @BindView(R.id.list_community_reply_detail)
    RecyclerView list_community_reply_detail;
    private MultipleItemQuickAdapter mMultipleItemAdapter;
    private Unbinder mUind;
    @BindView(R.id.title_text)
    TextView title_text;
    /**
     * Rows for the adapter in display order: the header first, then replies or the placeholder.
     * The span lookup indexes this list by adapter position, so the two must stay aligned.
     */
    private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
    /**
     * Header entity built once in onCreate and put back at index 0 each time page one is reloaded.
     */
    private ListMultipleEntity<TiezeCommonInfo> mListMultipleEntity;
    @BindView(R.id.et_community_reply_detail_bottom_pingjia)
    XEditText et_community_reply_detail_bottom_pingjia;
    @BindView(R.id.line_community_reply_detail_bottom)
    View line_community_reply_detail_bottom;
    private String mContent;
    /**
     * Reply-count view of the header row, replaced each time the header is bound; dealSendReply
     * reads and increments it, so it is null until the header has been bound.
     */
    private TextView tv_community_reply_detail_evaluate;

    /**
     * Page number sent to the server, starting at 1; load more raises it and a failed load more
     * lowers it again.
     */
    private int mNum = 1;
    private int mSize = 10;
    /**
     * Total reply count reported by the last successful response; load more stops once the loaded
     * replies reach it.
     */
    private int mTotalSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_reply_detail);
        mUind = ButterKnife.bind(this);
        // The extra must hold a ListMultipleEntity whose object is a TiezeCommonInfo; a missing
        // extra or another object type ends in an exception on the next line.
        ListMultipleEntity entity = (ListMultipleEntity) getIntent().getSerializableExtra("data");
        // Type 1 selects the header layout in the adapter; every row here passes 6, the column
        // count of the grid set up in init.
        mListMultipleEntity = new ListMultipleEntity<>(1, 6);
        mListMultipleEntity.setObject((TiezeCommonInfo) entity.getObject());
        title_text.setText(getResources().getString(R.string.community_reply_detail_title));
        init();
        // Flag 1 is the first load, the only one that shows the loading dialog.
        requestList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUind != null) {
            mUind.unbind();
        }
    }

    private void init() {
        listDatas.add(mListMultipleEntity);
        mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas, this);
        final GridLayoutManager manager = new GridLayoutManager(this, 6);
        list_community_reply_detail.setLayoutManager(manager);
        // Each row takes the span its entity reports, so rows built with 6 fill the whole grid
        // width.
        mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return listDatas.get(position).getSpanSize();
            }
        });
        list_community_reply_detail.setAdapter(mMultipleItemAdapter);
        refreshLayout_community_reply_detail_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page one, and flag 2 makes the response replace the
                // rows rather than append to them.
                mNum = 1;
                requestList(2);
            }
        });
        // With auto load off, the next page is fetched only when the user pulls up at the bottom.
        refreshLayout_community_reply_detail_list.setEnableAutoLoadMore(false);
        refreshLayout_community_reply_detail_list.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Compares the reply count (the rows less the header row) with mTotalSize from
                // the last response. If the count is lower, the next page is fetched.
                if (listDatas.size() - 1 >= mTotalSize) {
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    mNum++;
                    requestList(3);
                }
            }
        });
    }

    private void requestList(final int flag) {
        if (flag == 1) {
            showloading("");
        }
        HashMap<String, String> params = new HashMap<>();
        // The header comment's id selects whose replies are listed, and mNum with mSize selects
        // the page.
        params.put("topicCommentId", String.valueOf(mListMultipleEntity.getObject().getId()));
        params.put("num", String.valueOf(mNum));
        params.put("size", String.valueOf(mSize));
        PostUtil.get(this, URL.TIEZI_COMMENT_REPLY_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (flag == 1) {
                    hideloading();
                } else if (flag == 2) {
                    refreshLayout_community_reply_detail_list.finishRefresh();
                } else {
                    // The failed page is asked for again by the next load more.
                    mNum--;
                    refreshLayout_community_reply_detail_list.finishLoadMore();
                }
                // If only the header is left, the placeholder row is shown so the screen reads as
                // having no replies.
                if (listDatas.size() == 1) {
                    listDatas.add(new ListMultipleEntity(2, 6));
                    mMultipleItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    String data = JsonUtils.getData(response);
                    TotalTiezeCommonReplyInfo info = new Gson().fromJson(data, TotalTiezeCommonReplyInfo.class);
                    // A body that parses to null keeps the old total; otherwise the server's item
                    // count becomes the limit checked by load more.
                    mTotalSize = info == null ? mTotalSize : info.getItems();
                    if (info != null) {
                        if (info.getData() != null) {
                            if (flag == 1 || flag == 2) {
                                // First load and refresh rebuild from the header alone, which also
                                // removes a placeholder or stale replies before the new page is
                                // added.
                                listDatas.clear();
                                listDatas.add(mListMultipleEntity);
                                for (TiezeCommonReplyInfo reply : info.getData()) {
                                    ListMultipleEntity entity = new ListMultipleEntity<>(3, 6);
                                    entity.setObject(reply);
                                    listDatas.add(entity);
                                    mMultipleItemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Load more appends the new page after the rows already shown.
                                for (TiezeCommonReplyInfo reply : info.getData()) {
                                    ListMultipleEntity entity = new ListMultipleEntity<>(3, 6);
                                    entity.setObject(reply);
                                    listDatas.add(entity);
                                    mMultipleItemAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                } else if (flag == 3) {
                    // Any status other than 1 on load more steps the page back, so the same page
                    // is requested again next time; on other flags the old rows stay.
                    mNum--;
                }
                // Closes only the indicator that this request opened.
                if (flag == 1) {
                    hideloading();
                } else if (flag == 2) {
                    refreshLayout_community_reply_detail_list.finishRefresh();
                } else {
                    refreshLayout_community_reply_detail_list.finishLoadMore();
                }
                // Shows the placeholder when the response left no reply rows, for example when the
                // first page came back empty.
                if (listDatas.size() == 1) {
                    listDatas.add(new ListMultipleEntity(2, 6));
                    mMultipleItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void requestReplyLike(TiezeCommonInfo comment) {
        //请求点赞接口
        showloading(getResources().getString(R.string.loading));
        JSONObject parmas = new JSONObject();
        try {
            // The request carries the state after the click: with isLike 2 the comment counts as
            // liked, so status 1 is sent to undo it; otherwise status 2 is sent to like it.
            parmas.put("type", "2");
            parmas.put("id", String.valueOf(comment.getId()));
            parmas.put("status", comment.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(this, URL.TIEZI_LIKE, parmas, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }

            // The response body is not read; the like state and count were already changed locally
            // by the click handler, and neither callback touches them.
            @Override
            public void onResponse(String response) {
                hideloading();
            }
        }, this);
    }

    private void setDataItemPinglun(BaseViewHolder baseViewHolder, final ListMultipleEntity item) {
        // Binds the header row from mListMultipleEntity, the same entity the adapter passes as the
        // row at index 0.
        ImageView iv_community_reply_detail_header = baseViewHolder.getView(R.id.iv_community_reply_detail_header);
        TextView tv_community_reply_detail_name = baseViewHolder.getView(R.id.tv_community_reply_detail_name);
        TextView iv_community_reply_detail_desc = baseViewHolder.getView(R.id.iv_community_reply_detail_desc);
        LinearLayout ll_community_reply_detail_evaluate = baseViewHolder.getView(R.id.ll_community_reply_detail_evaluate);
        // Stored in a field so dealSendReply can raise the shown count after a reply is posted.
        tv_community_reply_detail_evaluate = baseViewHolder.getView(R.id.tv_community_reply_detail_evaluate);
        LinearLayout ll_community_reply_detail_like = baseViewHolder.getView(R.id.ll_community_reply_detail_like);
        ImageView iv_community_reply_detail_like = baseViewHolder.getView(R.id.iv_community_reply_detail_like);
        TextView tv_community_reply_detail_like = baseViewHolder.getView(R.id.tv_community_reply_detail_like);
        ll_community_reply_detail_evaluate.setOnClickListener(v -> {
            //点击评论
            showSoftInputFromWindow(et_community_reply_detail_bottom_pingjia);
        });
        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(), mListMultipleEntity.getObject().getUserImg(), iv_community_reply_detail_header);
        tv_community_reply_detail_name.setText(mListMultipleEntity.getObject().getUserName());
        iv_community_reply_detail_desc.setText(mListMultipleEntity.getObject().getContent());

        tv_community_reply_detail_evaluate.setText("" + mListMultipleEntity.getObject().getReplyNum());
        tv_community_reply_detail_like.setText("" + mListMultipleEntity.getObject().getLikeNum());
        // An isLike of 2 shows the selected icon, matching the toggle in the click handler below.
        iv_community_reply_detail_like.setImageResource(mListMultipleEntity.getObject().getIsLike() == 2 ? R.mipmap.icon_community_like_select : R.mipmap.icon_community_like);

        //点赞
        ll_community_reply_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpUtils.getLoginState(CommunityReplyDetailActivity.this)) {
                    // The request is built before the toggle below, so it carries the new state;
                    // for example, isLike 1 with likeNum 4 sends status 2, then the header shows
                    // isLike 2 and likeNum 5.
                    requestReplyLike(mListMultipleEntity.getObject());
                    if (mListMultipleEntity.getObject().getIsLike() == 2) {
                        mListMultipleEntity.getObject().setIsLike(1);
                        mListMultipleEntity.getObject().setLikeNum(mListMultipleEntity.getObject().getLikeNum() - 1);
                    } else {
                        mListMultipleEntity.getObject().setIsLike(2);
                        mListMultipleEntity.getObject().setLikeNum(mListMultipleEntity.getObject().getLikeNum() + 1);
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                } else {
                    // A user who is not logged in gets the dialog, and nothing is sent or changed.
                    CommunityReplyDetailActivity.this.showDialog();
                }
            }
        });
    }

    /**
     * Rows of type 3 must hold a TiezeCommonReplyInfo, since each field is read through this cast.
     */
    private void setDataItemReply(BaseViewHolder baseViewHolder, final ListMultipleEntity item) {
        ImageView iv_community_reply_detail_item_header = baseViewHolder.getView(R.id.iv_community_reply_detail_item_header);
        TextView tv_community_reply_detail_item_name = baseViewHolder.getView(R.id.tv_community_reply_detail_item_name);
        TextView iv_community_reply_detail_item_desc = baseViewHolder.getView(R.id.iv_community_reply_detail_item_desc);
        GlideUtils.intoWithCircleByTiezi(AppApplication.getApplication(), ((TiezeCommonReplyInfo) item.getObject()).getFromUserImg(), iv_community_reply_detail_item_header);
        tv_community_reply_detail_item_name.setText(((TiezeCommonReplyInfo) item.getObject()).getFromUserName());
        iv_community_reply_detail_item_desc.setText(((TiezeCommonReplyInfo) item.getObject()).getContent());
    }

    /**
     * 关闭键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then there is nothing
        // to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The edit text must hold focus before showSoftInput. Clearing FLAG_ALT_FOCUSABLE_IM and
        // forcing an always-visible state keep the keyboard up for the window.
        editText.setFocusable(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> {

        private Context mContext;

        public MultipleItemQuickAdapter(List<ListMultipleEntity> data, Context mContext) {
            super(data);
            this.mContext = mContext;
            // Maps each row type to its layout; the placeholder type 2 uses the layout of the
            // community detail screen's empty row.
            addItemType(1, R.layout.item_community_reply_detail_type1);
            addItemType(2, R.layout.item_community_detail_type2);
            addItemType(3, R.layout.item_community_reply_detail_type2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ListMultipleEntity multipleEntity) {
            int mType = baseViewHolder.getItemViewType();
            // No default branch, so a row of any other type is left unbound.
            switch (mType) {
                case 2:
                    TextView tv = baseViewHolder.getView(R.id.tv_my_community_no_data);
                    tv.setText(getResources().getText(R.string.my_community_reply_no_data));
                    break;
                case 1:
                    setDataItemPinglun(baseViewHolder, multipleEntity);
                    break;
                case 3:
                    setDataItemReply(baseViewHolder, multipleEntity);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    @OnClick({R.id.leftbtn, R.id.tv_community_reply_detail_bottom_pingjia_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_community_reply_detail_bottom_pingjia_send:
                //发送请求 上传评论
                if (SpUtils.getLoginState(this)) {
                    dealSendReply();
                } else {
                    showDialog();
                }

                break;
        }
    }

    private void dealSendReply() {
        // The text is read at send time; an empty field sends nothing and shows no message.
        mContent = et_community_reply_detail_bottom_pingjia.getText().toString();
        if (!TextUtils.isEmpty(mContent)) {
            showloading("");
            JSONObject parmas = new JSONObject();
            try {
                parmas.put("content", mContent);
                // replyId and topicCommentId both carry the header comment's id, and toUser is its
                // author, so the reply is addressed to the comment itself.
                parmas.put("replyId", mListMultipleEntity.getObject().getId());
                parmas.put("replyType", "1");
                parmas.put("toUser", mListMultipleEntity.getObject().getUserId());
                parmas.put("topicCommentId", mListMultipleEntity.getObject().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostUtil.post(this, URL.ADD_TIEZI_COMMENT_REPLY, parmas, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    hideloading();
                    Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.comment_reply_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    int status = JsonUtils.getStatus(response);
                    // Status 1 is success; the typed text is cleared only then, so a failure keeps
                    // it for another try.
                    if (status == 1) {
                        hideloading();
                        et_community_reply_detail_bottom_pingjia.setText("");
                        Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.comment_reply_success), Toast.LENGTH_SHORT).show();
                        try {
                            // Bumps the displayed count locally, for example "4" becomes "5", and
                            // the header's entity, which the reload binds again. If parsing fails,
                            // both stay as they were.
                            int num = Integer.parseInt(tv_community_reply_detail_evaluate.getText().toString());
                            tv_community_reply_detail_evaluate.setText(String.valueOf(num + 1));
                            mListMultipleEntity.getObject().setReplyNum(num + 1);
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                        hideInput();
                        // Reloads from page one with the loading dialog, so the new reply appears
                        // in the list after the header.
                        mNum = 1;
                        requestList(1);
                    } else {
                        // Any other status keeps the list and the counts as they were.
                        hideloading();
                        Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.comment_reply_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }, this);
        }
    }
}
