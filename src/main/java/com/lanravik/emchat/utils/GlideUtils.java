/*
 * Wraps Glide loads into an ImageView that share the grey placeholder and error drawable from
 * loading(), adding a circle crop or rounded corners as needed.
 */
package com.lanravik.emchat.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 4 loads with a grey placeholder (no image resources needed).
 */
public class GlideUtils {

    private static RequestOptions loading() {
        // A new options object is built per call, so transforms added by one helper never carry
        // over to another.
        return new RequestOptions()
                .placeholder(new ColorDrawable(Color.LTGRAY))
                .error(new ColorDrawable(Color.LTGRAY));
    }

    public static void loadImageViewLoading(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(loading()).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatarLoading(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(loading().transform(new CircleCrop())).into(imageView);
    }

    /**
     * 圆角图片, radius in dp
     */
    public static void loadAllRoundImage(String url, ImageView imageView, int radius) {
        // The radius is given in dp and converted to pixels for RoundedCorners.
        int px = DensityUtils.dp2px(imageView.getContext(), radius);
        Glide.with(imageView).load(url)
                .apply(loading().transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1))))
                .into(imageView);
    }

    /**
     * Returns options for the caller's own load; this radius is 10 pixels, not dp.
     */
    public static RequestOptions getRoundCorner() {
        return loading().transform(new CenterCrop(), new RoundedCorners(10));
    }
}
