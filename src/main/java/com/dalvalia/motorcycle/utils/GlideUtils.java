package com.dalvalia.motorcycle.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvalia.motorcycle.R;

/**
 * Image loading through Glide: plain, cropped to a circle, and user avatars, which fall back to
 * the default head image while loading and when the address is empty or fails.
 */
public class GlideUtils {

    public static void into(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void into(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void intoWithCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void intoWithCircle(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Avatar for a view that is round itself (CircleImageView), so no crop and no cross-fade,
     * which such views cannot draw.
     */
    public static void intoHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.touxiang11).error(R.drawable.touxiang11))
                .into(imageView);
    }

    /**
     * Avatar of a forum post or reply, cropped to a circle.
     */
    public static void intoWithCircleByTiezi(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.touxiang11).error(R.drawable.touxiang11))
                .into(imageView);
    }
}
