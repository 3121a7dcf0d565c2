package com.dalvalia.motorcycle.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.video.bean.TiktokBean;
import com.dalvalia.motorcycle.video.utlis.cache.PreloadManager;
import com.dalvalia.motorcycle.video.widget.component.TikTokView;

import java.util.List;

/**
 * Pages of the ViewPager2 swipe player. Each page shows its video's cover in a TikTokView over an
 * empty player container, into which the activity moves the one VideoView when the page plays.
 * A bound page queues its video with PreloadManager; a page that leaves the screen drops it.
 */
public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {

    private final List<TiktokBean> mVideoBeans;

    public Tiktok3Adapter(List<TiktokBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        TiktokBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(context).addPreloadTask(item.videoDownloadUrl, position);
        GlideUtils.into(context, item.coverImgUrl, holder.mTikTokView.getThumb());
        holder.mPosition = position;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        TiktokBean item = mVideoBeans.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(item.videoDownloadUrl);
    }

    @Override
    public int getItemCount() {
        return mVideoBeans.size();
    }

    /**
     * Kept as the item view's tag, so the activity finds a page's holder from its view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_view);
            mPlayerContainer = itemView.findViewById(R.id.tiktok_container);
            itemView.setTag(this);
        }
    }
}
