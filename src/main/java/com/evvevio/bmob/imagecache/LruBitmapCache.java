/*
 * Backs Volley image loading with an in-memory LRU cache keyed by URL. It is capped at 4 MiB
 * because sizeOf counts each bitmap in bytes; for example, a 100x100 ARGB_8888 bitmap costs 400 x
 * 100 = 40,000 bytes.
 */
package com.evvevio.bmob.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruBitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache = new
            LruCache<String, Bitmap>(4 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
