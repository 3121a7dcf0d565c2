package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.mode.TopicMode;
import com.dalvalia.motorcycle.view.MyGridView;

import java.util.List;

/**
 * The groups of the special-practice screen. Each row shows a group title over a fully expanded
 * grid of its items; the items go through a TopicItemAdapter whose type is the group's position,
 * which picks the badge and the practice filter of each item.
 */
public class TopicAdapter extends BaseAdapter {

    private final Context context;
    private final List<TopicMode> dataList;

    public TopicAdapter(Context context, List<TopicMode> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopicMode mode = dataList.get(position);
        holder.tvTitle.setText(mode.getTitle());
        holder.gvItems.setAdapter(new TopicItemAdapter(context, mode.getItems(), position));
        return convertView;
    }

    static class ViewHolder {
        final TextView tvTitle;
        final MyGridView gvItems;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_topic_group_title);
            gvItems = view.findViewById(R.id.gv_topic_group_items);
        }
    }
}
