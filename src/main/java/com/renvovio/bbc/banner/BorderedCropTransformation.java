/*
 * Glide bitmap transformation that passes each decoded bitmap to
 * BitmapBorderUtil.createBorderedBitmap with a fixed crop width, crop height and fill colour,
 * taking no account of the output size Glide supplies.
 */
package com.renvovio.bbc.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.base.common.util.BitmapBorderUtil;

public class BorderedCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private int cropHeight;
    private int cropWidth;
    private int placeholderColor = Color.parseColor("#DFE0E2");

    public BorderedCropTransformation(Context context, int cropWidth, int cropHeight) {
        super(context);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapBorderUtil.createBorderedBitmap(bitmapPool, toTransform, cropWidth, cropHeight, placeholderColor);
    }

    @Override
    public String getId() {
        // The id holds the crop size and colour, so Glide caches results for different sizes or
        // colours apart and reuses them for instances with equal values.
        return getClass().getName() + "_" + cropWidth + "_" + cropHeight + "_" + placeholderColor;
    }
}
