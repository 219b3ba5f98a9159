// Stand-in for the youth Banner library (com.youth.banner), which no registry serves: its image loader base.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader base of the Banner stand-in: the app's subclass puts the picture at path into the
 * banner's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
