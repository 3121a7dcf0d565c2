/*
 * Builds a pager of picture questions. initData queries the local question table through greenDAO
 * and turns each matching row into a PicBean.Data. onCreate then wraps each item in its own
 * StudyPicInfoFragment and gives the list to a FragmentAdapter. A page listener keeps the counter
 * text in step with the current page.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.FragmentAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.fragment.StudyPicInfoFragment;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.PicBean;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片学习：当前科目中带图片的题目，每页一张图（StudyPicInfoFragment，参数 "data"），图下是题目。
 */
public class StudyPicActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.vp_study_pic)
    ViewPager vpStudyPic;

    private List<PicBean.Data> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_pic);
        ButterKnife.bind(this);
        titleText.setText("图片学习");
        // initData must run before the loop below, because the fragments are built from picList.
        initData();

        List<Fragment> fragmentList = new ArrayList<>();
        for (PicBean.Data data : picList) {
            StudyPicInfoFragment fragment = new StudyPicInfoFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its item as a Serializable, so PicBean.Data has to stay
            // Serializable.
            bundle.putSerializable("data", data);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        vpStudyPic.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The counter is one-based: with three pictures, page index 1 shows "2/3".
        vpStudyPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvPicNum.setText((position + 1) + "/" + picList.size());
            }
        });
        // The counter is set once here for the first page. With no pictures the pager has no
        // pages, and the placeholder text is shown instead.
        if (picList.isEmpty()) {
            tvPicNum.setText("暂无图片");
        } else {
            tvPicNum.setText("1/" + picList.size());
        }
    }

    /**
     * 题库中图片地址含 "km" 的题目，图片名取题目文字。
     */
    private void initData() {
        // Both conditions must hold: the subject type equals the one stored in SpUtils, and the
        // image value contains the pattern anywhere, as SQL LIKE with % on both sides.
        List<Moto> motos = AppApplication.getDaoSession().getMotoDao().queryBuilder()
                .where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Img.like("%km%"))
                .list();
        for (Moto moto : motos) {
            // A null title becomes empty and bold tags are stripped, so "<b>Stop</b> here" becomes
            // "Stop here".
            String title = moto.getTitle() == null ? "" : moto.getTitle();
            picList.add(new PicBean.Data(title.replace("<b>", "").replace("</b>", ""), moto.getImg()));
        }
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
