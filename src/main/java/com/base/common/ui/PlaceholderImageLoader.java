/*
 * Loads a URL into an ImageView through Glide with full disk caching and center-crop, showing a
 * loading drawable while it fetches and an empty-picture drawable if the load fails.
 */
package com.base.common.ui;

import android.content.Context;
import android.widget.ImageView;

import com.base.common.ResourceIds;

public class PlaceholderImageLoader {

    /**
     * 通用图片加载，自带占位图
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        // A null target throws before any Glide request is built.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(ResourceIds.DrawableRes.ic_image_loading)
                .error(ResourceIds.DrawableRes.ic_empty_picture)
                .crossFade()
                .into(imageView);
    }
}
