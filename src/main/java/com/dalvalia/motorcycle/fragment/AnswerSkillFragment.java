/*
 * Shows one page of answer tips. initView inflates the layout, binds its two TextViews, and fills
 * them from the answer_skill_title and answer_skill_content string arrays at the same index. The
 * binding is released in onDestroyView, so the fields are null between view destruction and the
 * next initView.
 */
package com.dalvalia.motorcycle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseFragment;

/**
 * 做题技巧的一页："position" 0 到 3 对应判断题、单选题、多选题和标志标线的技巧。
 */
public class AnswerSkillFragment extends BaseFragment {

    @BindView(R.id.tv_skill_title)
    TextView tvSkillTitle;
    @BindView(R.id.tv_skill_content)
    TextView tvSkillContent;

    private Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_skill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments the first entry is shown. Both arrays need an entry at position; an
        // index past either array's length throws ArrayIndexOutOfBoundsException.
        int position = getArguments() != null ? getArguments().getInt("position") : 0;
        tvSkillTitle.setText(getResources().getStringArray(R.array.answer_skill_title)[position]);
        tvSkillContent.setText(getResources().getStringArray(R.array.answer_skill_content)[position]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the views bound in initView, and it must run once per view, since a second
        // unbind throws.
        unbinder.unbind();
    }
}
