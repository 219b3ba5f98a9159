/*
 * Static entry point that returns a new `Skeleton.Builder` for the given source view.
 */
package com.drarano;

import android.view.View;

public class SkeletonBuilder {
    public static Skeleton.Builder newBuilder(View sourceView) {
        return new Skeleton.Builder(sourceView);
    }
}
