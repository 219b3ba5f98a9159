package com.renvovio.bbc.image;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.b.a.d.d.a.d;
import com.b.a.d.d.a.e;
import com.b.a.g_2;
import com.renvovio.bbc.banner.BorderedCropTransformation;
import com.base.common.util.DensityUtil;

public class ImageLoader {

    public static void display(ImageView view, String url, int placeHolderRes, int imageSizeDp) {
        if (view == null || view.getContext() == null) return;
        Context context = view.getContext();
        if (!isContextAlive(context)) return;
        try {
            g_2.b(context)
                    .a(url)
                    .a(com.b.a.d.b.b_2.ALL)
                    .a(new d[] {
                            new e(context),
                            new BorderedCropTransformation(context, DensityUtil.dpToPx(imageSizeDp), 0)
                    })
                    .a(placeHolderRes)
                    .b(placeHolderRes)
                    .a(view);
        } catch (IllegalArgumentException ex) {
            Log.d("ImageDisplayHelper", ex.toString());
        }
    }

    // 判断上下文是否还活着
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;
        boolean alive = true;
        if (context instanceof Activity) {
            alive = !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
        }
        return alive;
    }
}
