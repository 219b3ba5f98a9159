package com.base.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Fits a bitmap into a box of the given size, centred, and fills the rest of the box with a
 * colour.
 */
public class BitmapBorderUtil {

    /**
     * A height of 0 or less keeps the source's aspect ratio at the given width.
     */
    public static Bitmap createBorderedBitmap(BitmapPool pool, Bitmap source, int width, int height, int borderColor) {
        if (height <= 0) {
            // For example, width 300 and a 600x400 source give height 200. The minimum of 1 keeps
            // the bitmap valid for very wide sources.
            height = Math.max(1, width * source.getHeight() / source.getWidth());
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        canvas.drawColor(borderColor);
        // The smaller scale fits the whole source in the box. For example, 400x400 into 300x200
        // scales by 0.5 to 200x200, at left 50, top 0.
        float scale = Math.min(width * 1f / source.getWidth(), height * 1f / source.getHeight());
        int drawWidth = Math.round(source.getWidth() * scale);
        int drawHeight = Math.round(source.getHeight() * scale);
        int left = (width - drawWidth) / 2;
        int top = (height - drawHeight) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + drawWidth, top + drawHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
