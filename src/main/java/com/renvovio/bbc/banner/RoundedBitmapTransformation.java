/*
 * Glide transformation that crops a bitmap to the aspect ratio of the target size, centred on the
 * source. It draws the crop with rounded corners onto a new ARGB_8888 bitmap taken from Glide's
 * bitmap pool. The radius is given in pixels and rescaled to the canvas before drawing. setCorners
 * chooses which corners are painted back square, and it takes effect only if called before Glide
 * runs transform.
 */
package com.renvovio.bbc.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedBitmapTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;

    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;

    public RoundedBitmapTransformation(Context context, float radius) {
        // The pool is fetched once at construction; it supplies the output bitmap and also backs
        // the returned resource.
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }


    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        // 裁剪图片
        int canvasWidth;
        int canvasHeight;
        // One source side is kept whole and the other is cut to match outWidth:outHeight. For
        // example, a source of 800x600 with output 400x200 gives scale 0.5 and a canvas of
        // 800x400. A source of 800x300 would need a height of 400, which is larger than 300, so
        // the canvas becomes 600x300 instead.
        if (outWidth > outHeight) {
            float scale = outHeight * 1.0f / outWidth;
            canvasWidth = source.getWidth();
            canvasHeight = (int) (source.getWidth() * scale);
            if (canvasHeight > source.getHeight()) {
                canvasHeight = source.getHeight();
                canvasWidth = (int) (source.getHeight() * (outWidth * 1.0f / outHeight));
            }
        } else if (outWidth < outHeight) {
            float scale = outWidth * 1.0f / outHeight;
            canvasHeight = source.getHeight();
            canvasWidth = (int) (source.getHeight() * scale);
            if (canvasWidth > source.getWidth()) {
                canvasWidth = source.getWidth();
                canvasHeight = (int) (source.getWidth() * (outHeight * 1.0f / outWidth));
            }
        } else {
            // For a square target, both canvas sides take the source height.
            canvasWidth = source.getHeight();
            canvasHeight = canvasWidth;
        }

        // Example: a radius of 12 with outHeight 200 and canvas height 400 becomes 24 on the
        // canvas, which shows as about 12 once the result is scaled down.
        radius *= canvasHeight * 1.0f / outHeight; // 最终要显示的高度是 outHeight , 而画布高度是  canvasHeight, 在实际显示的时候会被压缩

        // 创建新的画布
        Bitmap bitmap = bitmapPool.get(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        // The pool returns null when no free bitmap of this size and config exists, so a new one
        // is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // 画笔
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Shifting the shader by half the trimmed amount centres the crop. A 600-high source on a
        // 400-high canvas gives dy 100, so source rows 100 to 499 are drawn.
        int dx = (source.getWidth() - canvasWidth) / 2;
        int dy = (source.getHeight() - canvasHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // A square of radius size drawn with the same shader fills the area cut by the rounding,
        // so a flag set to true leaves that corner square.
        if (cornerTopLeft) canvas.drawRect(0, 0, radius, radius, paint);
        if (cornerTopRight) canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (cornerBottomLeft) canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (cornerBottomRight) canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        // Wrapping the bitmap with the pool lets Glide return it to the pool once the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // The id is the class name alone, so the radius and corner flags play no part in Glide's
        // cache keys.
        return this.getClass().getName();
    }

    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }
}
