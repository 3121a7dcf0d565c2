/*
 * Glide target that shows a loaded bitmap and sets its ImageView's height so the image keeps its
 * aspect ratio at a reference width of 440 pixels. The view's width is left unchanged.
 */
package com.dalvalia.motorcycle.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView target) {
        super(target);
        this.target=target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        float hai = resource.getHeight();

        double bai=440;
        // 2、设置imgView的高 = 图片高 * 缩放比例
        double a = 1.0 * bai * 0.1;
        double b = 1.0 * width * 0.1;

        // The 0.1 factors cancel, so bili is 440 divided by the bitmap width; an 880 x 600 bitmap
        // gives 0.5 and a height of 300.
        float bili = (float) a / (float) b;
        ViewGroup.LayoutParams params;
        // The ImageView must already have layout params, which it gets once it is added to a
        // parent.
        params = target.getLayoutParams();
        params.height = (int) (hai * bili);
        target.setLayoutParams(params);

    }

}
