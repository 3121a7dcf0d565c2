/*
 * Shows a publish screen's picked images in a RecyclerView, followed by one add tile while fewer
 * than PublishActivity.MAX images are present. getItemCount and getItemViewType together decide
 * the extra slot: it sits at position listDatas.size() and exists only when that index is below
 * the count. Clicks go to one OnItemClickListener, which gets the position and view type for any
 * tile and a separate delete callback for images. With no listener set, clicks do nothing.
 */
package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.PublishActivity;

import java.util.ArrayList;

public class PublishImagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PHOTO = 0x02;//照片类型

    public static final int TYPE_ADD = 0x01;//加号类型

    private LayoutInflater inflater;
    private ArrayList<String> listDatas;
    private Context context;
    private OnItemClickListener listener;

    public PublishImagsAdapter(Context context, ArrayList<String> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 images and a larger MAX the count is 4, and only position 3 is TYPE_ADD. Once the
        // list holds MAX images no position equals its size, so no add tile appears.
        return position == listDatas.size() ? TYPE_ADD:TYPE_PHOTO;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //子view单独的点击回掉接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
        void onDeleteClick(View view, int position);
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the view to change.
     */
    public void setListDatas(ArrayList<String> listDatas) {
        this.listDatas = listDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.item_publish_img_add, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.item_publish_img, parent, false);
                break;
        }
        // Both layouts share ViewHolder; its image fields are read only for photo rows, so the add
        // layout need not contain them.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_PHOTO) {
            String img = listDatas.get(position);
            // Glide loads the path or URL held at this position and center-crops it into the
            // thumbnail.
            RequestBuilder request = Glide.with(context).load(img);
            request.centerCrop();
            request.into(((ViewHolder) holder).ivPublishImg);
            ((ViewHolder) holder).ivRepairsImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(v, position);
                    }
                }
            });
        }
        // The position handed to the listener is the one from this bind, captured when the
        // listener was set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, getItemViewType(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listDatas.size() < PublishActivity.MAX ? listDatas.size() + 1 : listDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPublishImg;
        public ImageView ivRepairsImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPublishImg = itemView.findViewById(R.id.iv_publish_img);
            ivRepairsImgDelete = itemView.findViewById(R.id.iv_publish_img_delete);
        }
    }
}
