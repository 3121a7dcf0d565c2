/*
 * Fills a list of comments, each row showing the author, text, like count and a nested list of
 * replies, and sends likes and replies to the server. getView binds a recycled ViewHolder and
 * applies the stored font size and night-mode colors. It then wires click handlers that close over
 * the row's item and position. The like handler and sendHuFu post through PostUtil and, only on a
 * success status, edit the CommentMode.DataBean objects held in list before redrawing. The like
 * and reply handlers first check the stored login state and show a LoginDialog when logged out.
 */
package com.dalvalia.motorcycle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.MorePingLunActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.CommentMode;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.MyListView;
import com.dalvalia.motorcycle.view.pop.HuFuInterface;
import com.dalvalia.motorcycle.view.pop.PingLunPopWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because the reply popups cast it to one.
     */
    Context context;
    /**
     * Kept by reference; the adapter edits its beans and reply lists in place after server
     * replies.
     */
    List<CommentMode.DataBean> list;

    public PingLunAdapter(Context context, List<CommentMode.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled; otherwise the holder stored as its tag is
        // reused. For that reason every property below is set on each call, or an earlier row's
        // value would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hu_dong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //字体大小（1：小，2：中，其他：大）
        holder.tvHuDongName.setTextColor(context.getResources().getColor(R.color.night_mode));
        // Only the message size depends on the setting (14, 15 or 16 sp); the name stays at 14 sp
        // in every case.
        switch (SpUtils.getFontSize(context)) {
            case 1:
                holder.tvHuDongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tvHuDongMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 2:
                holder.tvHuDongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tvHuDongMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            default:
                holder.tvHuDongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tvHuDongMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
        }
        // Both branches set the message color and the llFun background, so a recycled row never
        // keeps the other mode's look.
        if (SpUtils.getNightMode(context)) {
            holder.tvHuDongMsg.setTextColor(context.getResources().getColor(R.color.night_mode));
            holder.llFun.setBackgroundColor(context.getResources().getColor(R.color.night_mode_bg1));
        } else {
            holder.tvHuDongMsg.setTextColor(context.getResources().getColor(R.color.text__title_color));
            holder.llFun.setBackground(context.getDrawable(R.drawable.bg_radios));
        }


        CommentMode.DataBean item = list.get(position);
        // When the item is null only the styling above is applied; text, images and listeners
        // remain from the view's earlier use.
        if (item != null) {
            GlideUtils.intoHead(context, item.getUserImg(), holder.ivImage);
            holder.tvHuDongName.setText(item.getUserName());
            holder.tvHuDongMsg.setText(item.getContent());
            holder.tvDianZan.setText(Utils.getDianZhanNumtr(item.getLikeNum()));
            // A new HuFuAdapter is made on each bind over the item's own reply list, so replies
            // added to that list by sendHuFu appear on later binds. The list must not be null
            // because size() is called on it.
            HuFuAdapter huFuAdapter = new HuFuAdapter(context, item.getCommentReplyList());
            holder.listPingLun.setAdapter(huFuAdapter);
            if (item.getCommentReplyList().size() == 0) {
                holder.listPingLun.setVisibility(View.GONE);
            } else{
                holder.listPingLun.setVisibility(View.VISIBLE);

            }
            // isMoreReply 1 hides the more link; any other value shows it.
            if (item.getIsMoreReply() == 1) {
                holder.tvMore.setVisibility(View.GONE);
            } else {
                holder.tvMore.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's item and passes the whole bean to
            // MorePingLunActivity under the key "data".
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    context.startActivity(new Intent(context, MorePingLunActivity.class).putExtras(bundle));
                }
            });

            Drawable drawable;
            // isLike 1 picks icon_dian_zhan; any other value picks icon_dian_zhan_true.
            if (item.getIsLike() == 1) {
                drawable = context.getDrawable(R.mipmap.icon_dian_zhan);
            } else {
                drawable = context.getDrawable(R.mipmap.icon_dian_zhan_true);
            }
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first; the icon goes to the right of the count.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvDianZan.setCompoundDrawables(null, null, drawable, null);
            }
            holder.tvDianZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When logged out, the dialog offers WeChat authorization (left) or the login
                    // screen (right), and no like request is sent.
                    if (!SpUtils.getLoginState(context)) {
                        LoginDialog dialog = new LoginDialog(context);
                        dialog.setOnDialogListener(new LoginDialog.DialogListener() {
                            @Override
                            public void onLeftButton() {
                                // Asks WeChat for user-info authorization through the app-wide
                                // API; nothing in this adapter handles the result.
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";
                                AppApplication.getApplication().getWxApi().sendReq(req);
                            }

                            @Override
                            public void onRightButton() {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        dialog.show();
                        return;
                    }


                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("commentId", item.getId());
                        // A JSONException here is only printed, and the request still goes out
                        // with whatever fields were put.
                        jsonObject.put("status", item.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // onError is empty, so a failed request leaves the count and icon unchanged.
                    PostUtil.put(context, URL.COMMENTTHUMBUP, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // The count and flag flip once the server has taken the like.
                            // Example: likeNum 10 with isLike 2 sends status "1" and shows 9 with
                            // isLike 1.
                            if (JsonUtils.getStatus(response) != 1) {
                                return;
                            }
                            if (item.getIsLike() == 2) {
                                item.setLikeNum(item.getLikeNum() - 1);
                                item.setIsLike(1);
                            } else {
                                item.setLikeNum(item.getLikeNum() + 1);
                                item.setIsLike(2);
                            }
                            // Redraws every row from the edited bean, which refreshes this row's
                            // count text and icon.
                            notifyDataSetChanged();
                        }
                    }, context);
                }
            });

            // Passed to sendHuFu so the reply callback updates this row's nested list and more
            // link.
            ViewHolder finalViewHolder = holder;
            holder.listPingLun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // This path shows a LoginDialog without the WeChat and login-screen listeners
                    // that the like path sets.
                    if (!SpUtils.getLoginState(context)) {
                        Utils.showDialog(new LoginDialog(context), context);
                        return;
                    }
                    // The popup is titled with the tapped reply's author; String.valueOf turns a
                    // null name into "null".
                    PingLunPopWindow pingLunPopWindow = new PingLunPopWindow((Activity) context, "", 2,
                            String.valueOf(item.getCommentReplyList().get(i).getFromUserName()));
                    pingLunPopWindow.setHuFuInterface(new HuFuInterface() {
                        @Override
                        public void huFuClick(String msgText) {
                            // Here i is the tapped reply's index, sent as replyPosition with type
                            // 2.
                            sendHuFu(i, position, msgText, finalViewHolder, 2);
                            pingLunPopWindow.dismiss();
                        }
                    });
                    pingLunPopWindow.show();
                }
            });

            holder.ivPingLu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SpUtils.getLoginState(context)) {
                        Utils.showDialog(new LoginDialog(context), context);
                        return;
                    }
                    PingLunPopWindow pingLunPopWindow = new PingLunPopWindow((Activity) context, "", 2,
                            String.valueOf(item.getUserName()));
                    pingLunPopWindow.setHuFuInterface(new HuFuInterface() {
                        @Override
                        public void huFuClick(String msgText) {
                            // replyPosition 0 is not read for type 1, which answers the comment's
                            // author.
                            sendHuFu(0, position, msgText, finalViewHolder, 1);
                            pingLunPopWindow.dismiss();
                        }
                    });
                    pingLunPopWindow.show();
                }
            });
        }
        return convertView;
    }

    /**
     * commentPosition indexes list (the comment) and replyPosition indexes that comment's reply
     * list. Type 1 answers the comment, type 2 answers one of its replies.
     */
    public void sendHuFu(int replyPosition, int commentPosition, String text, ViewHolder holder, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 1 uses the comment's id as both commentId and replyId and its author as toUser.
            // Type 2 takes all three from the chosen reply, whose commentId points back to the
            // parent comment.
            if (type == 1) {
                jsonObject.put("commentId", list.get(commentPosition).getId());
                jsonObject.put("replyId", list.get(commentPosition).getId());
                jsonObject.put("toUser", list.get(commentPosition).getUserId());
                jsonObject.put("replyType", "1");
            } else {
                jsonObject.put("commentId", list.get(commentPosition).getCommentReplyList().get(replyPosition).getCommentId());
                jsonObject.put("replyId", list.get(commentPosition).getCommentReplyList().get(replyPosition).getId());
                jsonObject.put("toUser", list.get(commentPosition).getCommentReplyList().get(replyPosition).getFromUser());
                jsonObject.put("replyType", "2");
            }

            // toUserType and fromUserType are always "2"; fromUser is left out when no user info
            // is stored.
            jsonObject.put("toUserType", String.valueOf(2));
            if (SpUtils.getUserInfo(context) != null) {
                jsonObject.put("fromUser", SpUtils.getUserInfo(context).getUserId());
            }
            jsonObject.put("fromUserType", String.valueOf(2));
            jsonObject.put("content", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onError is empty, so a failed post changes nothing locally.
        PostUtil.post(context, URL.COMMENTREPLY, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The reply is shown once the server has saved it.
                if (JsonUtils.getStatus(response) != 1) {
                    return;
                }
                // The new bean carries only the content, names and replyType; its ids stay unset.
                // The sender name is the stored name, or the phone number when the name is empty.
                CommentMode.DataBean.CommentReplyListBean bean = new CommentMode.DataBean.CommentReplyListBean();
                bean.setContent(text);
                if (SpUtils.getUserInfo(context) != null) {
                    bean.setFromUserName(!TextUtils.isEmpty(SpUtils.getUserInfo(context).getName()) ? SpUtils.getUserInfo(context).getName() : SpUtils.getUserInfo(context).getPhone());
                }
                if (type == 2) {
                    // the new reply is addressed to the author of the reply being answered
                    bean.setToUserName(list.get(commentPosition).getCommentReplyList().get(replyPosition).getFromUserName());
                    bean.setReplyType(2);
                } else {
                    bean.setToUserName(list.get(commentPosition).getUserName());
                    bean.setReplyType(1);
                }
                List<CommentMode.DataBean.CommentReplyListBean> commentReplyList = list.get(commentPosition).getCommentReplyList();
                // Reversing, appending and reversing again puts the new reply first: [a, b, c]
                // becomes [c, b, a], then [c, b, a, n], then [n, a, b, c].
                Collections.reverse(commentReplyList);
                commentReplyList.add(bean);
                Collections.reverse(commentReplyList);

                // At five or more entries the list is cut in place to its first five and the more
                // link is shown. With 5 replies plus the new one, the oldest (sixth) entry is
                // dropped. Because the list belongs to the item, later binds also show the cut
                // list.
                if (commentReplyList.size() >= 5) {
                    holder.tvMore.setVisibility(View.VISIBLE);
                    List<CommentMode.DataBean.CommentReplyListBean> newlist = new ArrayList<>(commentReplyList.subList(0, 5));
                    commentReplyList.clear();
                    commentReplyList.addAll(newlist);
                }
                // Only this row's nested list is rebuilt, through the holder captured when the row
                // was bound, instead of calling notifyDataSetChanged.
                HuFuAdapter huFuAdapter = new HuFuAdapter(context, commentReplyList);
                holder.listPingLun.setAdapter(huFuAdapter);
            }
        }, context);

    }

    /**
     * Its fields are filled by PingLunAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs;
     * nothing here unbinds them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_image)
        CircleImageView ivImage;
        @BindView(R.id.tv_hu_dong_name)
        TextView tvHuDongName;
        @BindView(R.id.tv_hu_dong_msg)
        TextView tvHuDongMsg;
        @BindView(R.id.ivPingLu)
        ImageView ivPingLu;
        @BindView(R.id.tvDianZan)
        TextView tvDianZan;
        @BindView(R.id.list_ping_lun)
        MyListView listPingLun;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.llFun)
        LinearLayout llFun;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
