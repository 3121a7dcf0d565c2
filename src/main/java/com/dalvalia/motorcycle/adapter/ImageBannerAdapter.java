/*
 * Feeds banner slides to the banner library, one full-size image per BannerBean. onCreateHolder
 * builds a bare ImageView in code that fills its parent and crops to fit. onBindView loads the
 * bean's image reference through GlideUtils, or its drawable resource when that reference is null.
 */
package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.utils.GlideUtils;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageBannerAdapter.BannerViewHolder> {
    private Context context;

    public ImageBannerAdapter(List<BannerBean> datas ,Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // getImg wins whenever it is non-null, even if empty; only a null one falls back to
        // getIntRes.
        if (data.getImg() !=null ){
            GlideUtils.into(context , data.getImg() , holder.imageView);
        }else {
            GlideUtils.into(context , data.getIntRes() , holder.imageView);
        }

    }

    /**
     * 使用自定义holder 必须继承RecyclerView.ViewHolder
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
