/*
 * Loads a URL into an ImageView with Glide, first center-cropping and then applying
 * BorderedCropTransformation with a width given in dp. Before loading, it checks that the view's
 * context, if it is an Activity, is neither destroyed nor finishing.
 */
package com.renvovio.bbc.image;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renvovio.bbc.banner.BorderedCropTransformation;
import com.base.common.util.DensityUtil;

public class ImageLoader {

    public static void display(ImageView view, String url, int placeHolderRes, int imageSizeDp) {
        if (view == null || view.getContext() == null) return;
        Context context = view.getContext();
        // Glide throws when a load starts for a destroyed Activity, so such loads are dropped
        // here. Any IllegalArgumentException that still occurs is only logged.
        if (!isContextAlive(context)) return;
        try {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[] {
                            new CenterCrop(context),
                            new BorderedCropTransformation(context, DensityUtil.dpToPx(imageSizeDp), 0)
                    })
                    .placeholder(placeHolderRes)
                    .error(placeHolderRes)
                    .into(view);
        } catch (IllegalArgumentException ex) {
            Log.d("ImageDisplayHelper", ex.toString());
        }
    }

    // 判断上下文是否还活着
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;
        boolean alive = true;
        if (context instanceof Activity) {
            // Only Activities are checked. Any other non-null context, such as the application
            // context, counts as alive.
            alive = !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
        }
        return alive;
    }
}
