package com.dalvalia.motorcycle.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the rows that CommonRecyAdapter creates.
 */
public class ComViewHolder extends RecyclerView.ViewHolder {

    public ComViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnItemClickListener {
        /**
         * @param position the row's layout position in the RecyclerView, so any header rows the
         *                 list adds are counted
         */
        void onItemClick(int position, View view);
    }
}
