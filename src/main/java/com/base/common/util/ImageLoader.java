/*
 * Loads a URL into an ImageView through Glide with full disk caching, center-crop and
 * ImageTransformation, and shows a fallback drawable on error; unlike PlaceholderImageLoader, it
 * shows nothing while loading.
 */
package com.base.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.base.common.ResourceIds;
import com.base.common.ui.transform.ImageTransformation;

/**
 * Description: 图片加载工具类
 */
public class ImageLoader {

    /**
     * 加载图片并应用图片变换
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        // A null view throws before any Glide request starts.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The transform array holds a single ImageTransformation built with the same context.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(ResourceIds.DrawableRes.toux2)
                .centerCrop()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ImageTransformation(context)})
                .into(imageView);
    }
}
