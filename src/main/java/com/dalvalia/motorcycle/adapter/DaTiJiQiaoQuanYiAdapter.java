/*
 * Fills an AdapterView list of VIP benefit rows from VipQuanYiMode items, each with a left label,
 * two content lines and a button. getView reuses a row when one is offered, keeping its ViewHolder
 * in the view tag, and resets the three texts for the current item. Every row's button calls the
 * same no-argument Click callback, so the callback cannot tell which row was pressed.
 */
package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.mode.VipQuanYiMode;

import java.util.List;

public class DaTiJiQiaoQuanYiAdapter extends BaseAdapter {

    private List<VipQuanYiMode> dataList;

    private Context context;

    private Click click;

    public DaTiJiQiaoQuanYiAdapter(Context context, List<VipQuanYiMode> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    @Override
    public int getCount() {
        return dataList !=null?dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged only when no recycled view is given; a recycled view
        // already carries its holder in the tag.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_da_ti_ji_qiao_vip_quan_yi , viewGroup , false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        VipQuanYiMode quanYiMode = dataList.get(i);
        viewHolder.tvNameLeft.setText(quanYiMode.getNameLeft());
        viewHolder.tvNameContentTop.setText(quanYiMode.getNameContentTop());
        viewHolder.tvNameContentBottom.setText(quanYiMode.getNameContentBottom());
        // Set on each call so recycled rows get a listener too. It reads the click field at press
        // time, so setClick may come after the rows are shown.
        viewHolder.tvBtnViP.setOnClickListener(view1 -> {
            if (click !=null)click.click();
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvNameLeft)
        TextView tvNameLeft;
        @BindView(R.id.tvNameContentTop)
        TextView tvNameContentTop;
        @BindView(R.id.tvNameContentBottom)
        TextView tvNameContentBottom;
        @BindView(R.id.tvBtnViP)
        TextView tvBtnViP;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Click {
        void click();
    }

    public void setClick(Click click) {
        this.click = click;
    }
}
