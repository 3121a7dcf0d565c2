/*
 * initView builds the page from the "exam" argument: the title with its number, an optional image,
 * options parsed from a JSON string array into a fixed list, and the answer and explanation texts.
 * Whether the answer is shown is held in the checked flag of the toggle button. A click flips it,
 * and a matching OpenEvent forces it on. The fragment registers with EventBus when its view is
 * built and unregisters when the view is destroyed, so events reach it only while its views exist.
 */
package com.dalvalia.motorcycle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.mode.CommonSubject;
import com.dalvalia.motorcycle.mode.OpenEvent;
import com.dalvalia.motorcycle.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 旧版收藏页的一题（"exam" 为 CommonSubject，"position" 为从 1 起的题号）：题目、图片和选项，点“查看答案”
 * 或宿主发来本页的 OpenEvent（position 从 0 起）时显示答案和解析。
 */
public class CollectDetialFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyview)
    XRecyclerView recyview;
    @BindView(R.id.tv_jixie)
    TextView tvJixie;
    @BindView(R.id.btn_jiexi)
    CheckedTextView mBtnJiexi;
    @BindView(R.id.tv_error_answer)
    TextView mTvErrotAnswer;
    @BindView(R.id.title_img)
    ImageView mTitleImg;

    private Unbinder unbinder;
    private int position;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_detial, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The registration is paired with the unregister in onDestroyView; registering again
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        // Arguments and "exam" must be present; a null exam throws NullPointerException on the
        // title line.
        CommonSubject exam = getArguments().getParcelable("exam");
        position = getArguments().getInt("position");
        // position is 1-based; for example position 3 and title "X" show "3、X".
        tvTitle.setText(position + "、" + exam.getTitle());
        if (!TextUtils.isEmpty(exam.getImg())) {
            mTitleImg.setVisibility(View.VISIBLE);
            GlideUtils.into(getActivity(), exam.getImg(), mTitleImg);
        }

        // This starts as an empty list, so if the JSON is malformed the exception is logged, the
        // empty list stays, and no options are shown.
        List<String> options = new ArrayList<>();
        if (!TextUtils.isEmpty(exam.getSelection())) {
            try {
                options = new Gson().fromJson(exam.getSelection(), new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Pull-to-refresh and load-more are off, so the list only displays the options.
        recyview.setPullRefreshEnabled(false);
        recyview.setLoadingMoreEnabled(false);
        recyview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No item click listener is set, so tapping an option row does nothing.
        recyview.setAdapter(new CommonRecyAdapter<String>(getActivity(), options, R.layout.item_option_text) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, String item) {
                ((TextView) holder.itemView.findViewById(R.id.tv_option_text)).setText(item);
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ComViewHolder(itemView);
            }
        });

        mTvErrotAnswer.setText("答案：" + exam.getAnswer());
        // An empty or missing desc shows a placeholder instead of a bare label.
        tvJixie.setText(TextUtils.isEmpty(exam.getDesc()) ? "暂无解析" : "解析：" + exam.getDesc());
        return view;
    }

    /**
     * The button's checked flag is the only record of the state; its text and both answer views
     * follow it.
     */
    private void showAnswer(boolean show) {
        mBtnJiexi.setChecked(show);
        mBtnJiexi.setText(show ? "收起答案" : "查看答案");
        mTvErrotAnswer.setVisibility(show ? View.VISIBLE : View.GONE);
        tvJixie.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_jiexi)
    public void onClick(View view) {
        // This toggles from the current checked state, so clicks alternate between show and hide.
        showAnswer(!mBtnJiexi.isChecked());
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent event) {
        // The event position is 0-based and the page number is 1-based; for example, event
        // position 2 opens the page with position 3. Only isOpen 1 acts, and it only shows, never
        // hides.
        if (event.getIsOpen() == 1 && event.getPosition() + 1 == position) {
            showAnswer(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding keeps an event from reaching showAnswer after the views
        // are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
