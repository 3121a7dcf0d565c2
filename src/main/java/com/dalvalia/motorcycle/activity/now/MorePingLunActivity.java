/*
 * Shows one comment, passed serialized in the "data" extra, above the list of its replies, and
 * lets a logged-in user like the comment or reply to it or to a tapped reply. Both network actions
 * change the in-memory item only after the server returns status 1, then redraw: likes through
 * showLike, replies by inserting at index 0 of the list the HuFuAdapter displays. Login is checked
 * before any pop-up or request, and a logged-out user gets showDialog instead.
 */
package com.dalvalia.motorcycle.activity.now;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.HuFuAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.CommentMode;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.MyListView;
import com.dalvalia.motorcycle.view.pop.HuFuInterface;
import com.dalvalia.motorcycle.view.pop.PingLunPopWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条评论和它的全部回复（"data" 为 CommentMode.DataBean）。可以点赞评论、回复评论或回复某条回复，请求和
 * PingLunAdapter 相同（COMMENTTHUMBUP、COMMENTREPLY），新回复排在最前。
 */
public class MorePingLunActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.tv_hu_dong_name)
    TextView tvHuDongName;
    @BindView(R.id.tv_hu_dong_msg)
    TextView tvHuDongMsg;
    @BindView(R.id.tvDianZan)
    TextView tvDianZan;
    @BindView(R.id.list_ping_lun)
    MyListView listPingLun;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ivPingLu)
    ImageView ivPingLu;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * The comment shown on this screen. Every later step reads its fields and its reply list.
     */
    private CommentMode.DataBean item;
    private HuFuAdapter huFuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_ping_lun);
        ButterKnife.bind(this);
        titleText.setText("全部回复");
        // 回复都随评论一起传来，没有可再拉取的列表
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // 评论用 PingLunAdapter 的行布局，本页已是全部回复
        findViewById(R.id.tv_more).setVisibility(View.GONE);

        // Everything below reads item, so this extra has to be present when the screen opens.
        item = (CommentMode.DataBean) getIntent().getSerializableExtra("data");
        GlideUtils.intoHead(this, item.getUserImg(), ivImage);
        tvHuDongName.setText(item.getUserName());
        tvHuDongMsg.setText(item.getContent());
        showLike();
        // The adapter is given the item's reply list, the same list sendHuFu inserts into before
        // calling notifyDataSetChanged.
        huFuAdapter = new HuFuAdapter(this, item.getCommentReplyList());
        listPingLun.setAdapter(huFuAdapter);
        listPingLun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping reply i opens a type 2 reply addressed to that reply's author. i is the
                // position sendHuFu reads the ids from.
                showReplyWindow(item.getCommentReplyList().get(i).getFromUserName(), i, 2);
            }
        });
    }

    /**
     * isLike 为 1 是未赞，其他值显示已赞。
     */
    private void showLike() {
        tvDianZan.setText(Utils.getDianZhanNumtr(item.getLikeNum()));
        Drawable drawable = ContextCompat.getDrawable(this, item.getIsLike() == 1 ? R.mipmap.icon_dian_zhan : R.mipmap.icon_dian_zhan_true);
        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
            // minimum size. The icon goes to the right of the count.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDianZan.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void like() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", item.getId());
            // status asks for the opposite of the current state: isLike 2 sends "1" and is counted
            // down on success, and any other value sends "2".
            jsonObject.put("status", item.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.put(this, URL.COMMENTTHUMBUP, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The count and flag flip once the server has taken the like.
                if (JsonUtils.getStatus(response) != 1) {
                    return;
                }
                // Example: likeNum 5 with isLike 2 becomes 4 and 1. likeNum 5 with isLike 1
                // becomes 6 and 2.
                if (item.getIsLike() == 2) {
                    item.setLikeNum(item.getLikeNum() - 1);
                    item.setIsLike(1);
                } else {
                    item.setLikeNum(item.getLikeNum() + 1);
                    item.setIsLike(2);
                }
                showLike();
            }
        }, this);
    }

    /**
     * type 1 回复评论本身，type 2 回复第 replyPos 条回复。
     */
    private void showReplyWindow(String replyToName, final int replyPos, final int type) {
        // A logged-out user gets the login dialog and no pop-up.
        if (!SpUtils.getLoginState(this)) {
            showDialog();
            return;
        }
        // String.valueOf turns a null name into the text "null" for the pop-up's reply target.
        final PingLunPopWindow pingLunPopWindow = new PingLunPopWindow(this, "", 2, String.valueOf(replyToName));
        pingLunPopWindow.setHuFuInterface(new HuFuInterface() {
            @Override
            public void huFuClick(String msgText) {
                // replyPos and type are captured here and passed on when the user submits the
                // text.
                sendHuFu(replyPos, msgText, type);
                pingLunPopWindow.dismiss();
            }
        });
        pingLunPopWindow.show();
    }

    private void sendHuFu(final int replyPos, final String text, final int type) {
        // The list the adapter shows. The success handler inserts the new reply into it.
        List<CommentMode.DataBean.CommentReplyListBean> replyList = item.getCommentReplyList();
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 1 targets the comment itself: its id is both commentId and replyId, and its
            // author is toUser. Type 2 takes commentId, replyId and toUser from reply replyPos.
            if (type == 1) {
                jsonObject.put("commentId", item.getId());
                jsonObject.put("replyId", item.getId());
                jsonObject.put("toUser", item.getUserId());
                jsonObject.put("replyType", "1");
            } else {
                jsonObject.put("commentId", replyList.get(replyPos).getCommentId());
                jsonObject.put("replyId", replyList.get(replyPos).getId());
                jsonObject.put("toUser", replyList.get(replyPos).getFromUser());
                jsonObject.put("replyType", "2");
            }
            // Both user types are sent as "2", whatever the reply type.
            jsonObject.put("toUserType", String.valueOf(2));
            User user = SpUtils.getUserInfo(this);
            // Without stored user info, the body is sent with no fromUser.
            if (user != null) {
                jsonObject.put("fromUser", user.getUserId());
            }
            jsonObject.put("fromUserType", String.valueOf(2));
            jsonObject.put("content", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.post(this, URL.COMMENTREPLY, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The reply is shown once the server has saved it.
                if (JsonUtils.getStatus(response) != 1) {
                    return;
                }
                CommentMode.DataBean.CommentReplyListBean bean = new CommentMode.DataBean.CommentReplyListBean();
                bean.setContent(text);
                User user = SpUtils.getUserInfo(MorePingLunActivity.this);
                if (user != null) {
                    // The author name falls back to the phone number when the user's name is
                    // empty.
                    bean.setFromUserName(!TextUtils.isEmpty(user.getName()) ? user.getName() : user.getPhone());
                }
                // The new row copies the addressee the request used: reply replyPos's author for
                // type 2, the comment's author for type 1.
                if (type == 2) {
                    bean.setToUserName(replyList.get(replyPos).getFromUserName());
                    bean.setReplyType(2);
                } else {
                    bean.setToUserName(item.getUserName());
                    bean.setReplyType(1);
                }
                // Index 0 puts the new reply first, and scrolling to the top brings it into view.
                replyList.add(0, bean);
                huFuAdapter.notifyDataSetChanged();
                scroll.smoothScrollTo(0, 0);
            }
        }, this);
    }

    @OnClick({R.id.tvDianZan, R.id.ivPingLu, R.id.leftbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDianZan:
                // Liking needs login. The check sits here, and like() itself does not check.
                if (!SpUtils.getLoginState(this)) {
                    showDialog();
                    return;
                }
                like();
                break;
            case R.id.ivPingLu:
                // Replying to the comment uses type 1. The position 0 is never read for that type.
                showReplyWindow(item.getUserName(), 0, 1);
                break;
            case R.id.leftbtn:
                finish();
                break;
        }
    }
}
