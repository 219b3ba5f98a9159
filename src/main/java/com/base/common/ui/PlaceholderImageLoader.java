package com.base.common.ui;

import android.content.Context;
import android.widget.ImageView;

import com.base.common.ResourceIds;

public class PlaceholderImageLoader {

    /**
     * 通用图片加载，自带占位图
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.b.a.g_2.b(context)
                .a(imageUrl)
                .a(com.b.a.d.b.b_2.ALL)
                .a()
                .a(ResourceIds.DrawableRes.ic_image_loading)
                .b(ResourceIds.DrawableRes.ic_empty_picture)
                .c()
                .a(imageView);
    }
}
