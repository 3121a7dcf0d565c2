/*
 * Shows an image whose resource id comes from the "drawable" extra, set as the PhotoView's
 * background rather than its image.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看图片
 */

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.photoview)
    PhotoView photoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, and a resource id of 0 leaves the view
        // with no background.
        int drawableId = bundle.getInt("drawable");
        photoview.setBackgroundResource(drawableId);
    }
}
