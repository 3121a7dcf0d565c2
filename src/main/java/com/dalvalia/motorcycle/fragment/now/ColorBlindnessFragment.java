/*
 * Shows one question of a colour test as a picture above a list of text options. initView reads
 * the question's index and object from the arguments and builds an adapter that highlights the
 * option whose title equals the stored answer. A tap writes that title into the question object,
 * redraws the list, posts a ColorEvent carrying the index, and moves the host pager on. The pager
 * is supplied through setViewPager. Without it, the answer is still recorded and the event still
 * posted.
 */
package com.dalvalia.motorcycle.fragment.now;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.mode.ColorBlindness;
import com.dalvalia.motorcycle.mode.ColorEvent;
import com.dalvalia.motorcycle.view.MyViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * 色盲测试的一题（"type" 为题号 0 到 9，"data" 为 ColorBlindness）：显示图片和选项，点选后记下答案（选项的
 * 完整文字，和 color_desc_3 的写法相同），发出 ColorEvent，然后翻到下一题。
 */
public class ColorBlindnessFragment extends BaseFragment {

    @BindView(R.id.iv_color_img)
    ImageView ivColorImg;
    @BindView(R.id.rv_color_option)
    RecyclerView rvColorOption;

    private Unbinder unbinder;
    private MyViewPager viewPager;
    private ColorBlindness data;
    private int type;

    /**
     * Optional. If it is never called, a tap does not move the pager.
     */
    public void setViewPager(MyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_blindness, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must contain "type" and "data". Missing arguments or a missing "data" make
        // initView throw NullPointerException.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        // 与宿主 dataList 中是同一个对象，宿主据此统计答案
        data = (ColorBlindness) bundle.getSerializable("data");
        ivColorImg.setImageResource(data.getImg());

        CommonRecyAdapter<ColorBlindness.TitleBean> adapter = new CommonRecyAdapter<ColorBlindness.TitleBean>(getActivity(),
                data.getTitleBeanList(), R.layout.item_option_text) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, ColorBlindness.TitleBean item) {
                TextView tvOption = ((OptionHolder) holder).tvOption;
                tvOption.setText(item.getTitle());
                // A row is highlighted when its title equals the stored answer. If the answer
                // matches no title, no row is highlighted.
                boolean selected = item.getTitle().equals(data.getYouAnswer());
                tvOption.setBackgroundColor(selected ? 0xFF178FFF : 0xFFF5F5F5);
                tvOption.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new OptionHolder(itemView);
            }
        };
        adapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Writes to the question object taken from the arguments, then redraws every row
                // so the previous highlight clears.
                data.setYouAnswer(data.getTitleBeanList().get(position).getTitle());
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ColorEvent(type));
                // Moves on only while this page is the current one. For example, with type 3 and
                // the pager on item 3 it goes to item 4. A tap on a page that is no longer current
                // only records the answer.
                if (viewPager != null && viewPager.getCurrentItem() == type) {
                    viewPager.setCurrentItem(type + 1);
                }
            }
        });
        rvColorOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvColorOption.setAdapter(adapter);
        return view;
    }

    /**
     * unbind runs after the superclass teardown and nulls ivColorImg and rvColorOption.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Row holder for item_option_text. The layout must contain tv_option_text, or tvOption is null
     * and binding a row throws.
     */
    static class OptionHolder extends ComViewHolder {
        TextView tvOption;

        OptionHolder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tv_option_text);
        }
    }
}
