/*
 * Renders comment replies as single text rows, each built from user names and the reply content.
 * getView reuses rows through the holder in the view tag, sets the text size from the stored font
 * setting, and builds the message. In day mode it then colours the name prefix black with a span.
 * Reply type 2 names both the sender and the addressee, and any other type names only the sender.
 */
package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.mode.CommentMode;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.List;

public class HuFuAdapter extends BaseAdapter {

    /**
     * Held as passed in; a null list gives a count of zero.
     */
    private List<CommentMode.DataBean.CommentReplyListBean> list;


    private Context context;


    public HuFuAdapter(Context context, List<CommentMode.DataBean.CommentReplyListBean> list) {

        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hui_fu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Setting 1 gives 11sp, 2 gives 12sp, and any other value 13sp. The size is set on each
        // call because a recycled row keeps the last size.
        int chatFontSize = SpUtils.getFontSize(context);
        if (chatFontSize == 1) {
            viewHolder.tvHuiFuMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);


        } else if (chatFontSize == 2) {
            viewHolder.tvHuiFuMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            viewHolder.tvHuiFuMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // Stays empty, with prefixLength at 0, when the needed names are missing, so the span below
        // then covers nothing.
        String msg = "";

        CommentMode.DataBean.CommentReplyListBean bean = list.get(position);

        // length of the prefix shown in black (user names up to the colon)
        int prefixLength = 0;
        // If either name is empty the message stays empty, even when the content is not.
        if (bean.getReplyType() == 2) {
            if (!TextUtils.isEmpty(bean.getFromUserName()) && !TextUtils.isEmpty(bean.getToUserName())) {

                msg = bean.getFromUserName() + " 回复@ " + bean.getToUserName() + "：" + "  " + bean.getContent();
                // The 6 counts " 回复@ " (5 chars) plus the full-width colon, so prefixLength ends right
                // after the colon. For example, names "Al" and "Bo" give 2 + 6 + 2 = 10.
                prefixLength = bean.getFromUserName().length() + 6 + bean.getToUserName().length();
            }
        } else {
            // Without a sender name nothing is shown for that reply.
            if (!TextUtils.isEmpty(bean.getFromUserName())) {
                msg = bean.getFromUserName() + "：" + "  " + bean.getContent();
                // The 1 counts the full-width colon, so for sender "Al" the prefix length is 3 and
                // covers the name plus its colon.
                prefixLength = bean.getFromUserName().length() + 1;
            }
        }
        // Night mode sets plain text without the black prefix span. Both branches use the same
        // night_mode colour resource for the rest of the text.
        if (SpUtils.getNightMode(context)) {
            viewHolder.tvHuiFuMsg.setTextColor(context.getResources().getColor(R.color.night_mode));
            viewHolder.tvHuiFuMsg.setText(msg);
        } else {
            viewHolder.tvHuiFuMsg.setTextColor(context.getResources().getColor(R.color.night_mode));
            SpannableString spannableString = new SpannableString(msg);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
            // The span end is exclusive, so characters 0 to prefixLength-1 turn black. prefixLength
            // never passes msg length, because it only counts characters already in msg.
            spannableString.setSpan(span, 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvHuiFuMsg.setText(spannableString);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_hui_fu_msg)
        TextView tvHuiFuMsg;

        /**
         * Fills tvHuiFuMsg through ButterKnife, which fails if the row has no such TextView.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
