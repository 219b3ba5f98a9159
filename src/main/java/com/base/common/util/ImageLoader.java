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
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.b.a.g_2.b(context)
                .a(imageUrl)
                .a(com.b.a.d.b.b_2.ALL)
                .b(ResourceIds.DrawableRes.toux2)
                .a()
                .a(new com.b.a.d.d.a.d[]{new ImageTransformation(context)})
                .a(imageView);
    }
}
