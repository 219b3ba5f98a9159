/*
 * Connects the banner library's image-loading callback to Glide, so each banner slide loads with
 * the same settings as BannerImageHelper. Those settings are bitmap decoding, center crop, 4dp
 * rounded corners, the banner placeholder on load and error, full disk caching and high priority.
 */
package com.renvovio.bbc.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvovio.bbc.R;
import com.base.common.util.DensityUtil;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RoundedBitmapTransformation transform = new RoundedBitmapTransformation(context, DensityUtil.dipToPx(context, 4f));
        transform.setCorners(false, false, false, false);
        Glide.with(context)
                .load(path)
                .asBitmap()
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .centerCrop()
                .skipMemoryCache(false)
                .transform(new Transformation[] {transform})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(imageView);
    }
}
