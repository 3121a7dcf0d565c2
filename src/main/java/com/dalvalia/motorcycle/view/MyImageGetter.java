/*
 * Supplies images for Html.fromHtml: each img source gets an empty drawable at once, and Glide
 * loads the bitmap in the background. When it arrives the drawable gets the bitmap and its size,
 * and the TextView is redrawn and laid out again so the image shows in place.
 */
package com.dalvalia.motorcycle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

public class MyImageGetter implements Html.ImageGetter {
	private TextView textView;
	private Context context;

	public MyImageGetter(final Context context, TextView textView) {
		this.textView = textView;
		this.context = context;
	}
	@SuppressLint("CheckResult")
	@Override
	public Drawable getDrawable(String source) {

		// Returned at once with empty bounds, so it takes no space until the bitmap arrives. Each
		// image gets its own drawable, which its load fills.
		final URLDrawable urlDrawable = new URLDrawable();

        //由于 图片也是网络资源，所以需要使用异步请求(借助Glide)
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(source);
        // No crop or fit transform is applied, so the bitmap keeps its pixels as loaded.
        requestBuilder.dontTransform();
        // 按原始尺寸加载
        requestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //bitmap就是从网络加载的图片资源，获取到bitmap后自己进行显示
                urlDrawable.bitmap = resource;
                urlDrawable.setBounds(0, 0, resource.getWidth(),
                        resource.getHeight());
                textView.invalidate();
                // Setting the same text again makes the TextView redo its layout, so line heights
                // follow the new bounds; invalidate alone would only repaint.
                textView.setText(textView.getText());
            }
        });


		return urlDrawable;
	}



	public class URLDrawable extends BitmapDrawable {
		public Bitmap bitmap;

		@Override
		public void draw(Canvas canvas) {
			super.draw(canvas);
			if (bitmap != null) {
				// Draws the loaded bitmap at the top-left of the bounds with the drawable's paint;
				// before loading nothing extra is drawn.
				canvas.drawBitmap(bitmap, 0, 0, getPaint());
			}
		}
	}
}
