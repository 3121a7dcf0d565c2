package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list, with every row inflated from one layout. A subclass makes the
 * holder in setComViewHolder and fills it in onBindItem. A row click goes to the listener set with
 * setOnItemClickListener, unless onBindItem gives the row its own click listener.
 */
public abstract class CommonRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;
    private ComViewHolder.OnItemClickListener mOnItemClickListener;

    public CommonRecyAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ComViewHolder holder = setComViewHolder(itemView, viewType);
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getLayoutPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fills one row. The base version does nothing.
     */
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
    }

    /**
     * Wraps a freshly inflated row in the subclass's holder.
     */
    protected abstract ComViewHolder setComViewHolder(View itemView, int viewType);

    public void setOnItemClickListener(ComViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
