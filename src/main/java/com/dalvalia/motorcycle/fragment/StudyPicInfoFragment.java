/*
 * Shows one picture entry passed in the fragment arguments under "data": its name goes in the
 * description text, its image is loaded into the icon through GlideUtils, and the type text is
 * cleared. Views are bound with ButterKnife in initView and released in onDestroyView.
 */
package com.dalvalia.motorcycle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.mode.PicBean;
import com.dalvalia.motorcycle.utils.GlideUtils;

public class StudyPicInfoFragment extends BaseFragment {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    PicBean.Data dataBean;
    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates against the container without attaching, so the fragment framework adds the
        // view itself.
        View view = inflater.inflate(R.layout.fragment_study_pic_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // With no arguments, the views keep the defaults from the layout.
        if (bundle != null) {
            dataBean = (PicBean.Data) bundle.getSerializable("data");
            tvType.setText("");
            tvDesc.setText(dataBean.getName());
            GlideUtils.into(getContext(), dataBean.getUrl(), ivIcon);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not used after the view is gone.
        unbinder.unbind();
    }
}
