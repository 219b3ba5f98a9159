/*
 * Shows a placeholder layout in place of a view that is already in the hierarchy, optionally
 * wrapped in an animated shimmer. `Builder` collects the layout id, color, angle and duration.
 * `build` then constructs the `Skeleton` and calls `show` at once. `show` inflates the placeholder
 * against the source view's parent and hands it to a `ViewSwapper`, which puts it at the source
 * view's slot. Nothing happens, apart from an error log, when the source view has no parent yet.
 */
package com.drarano;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class Skeleton {

  private static final String TAG = "com.d.a.d";

  private final View sourceView;
  private final int layoutId;
  private final boolean useShimmer;
  private final int color;
  private final int duration;
  private final int angle;

  /**
   * Created from the source view in the constructor, so it captures that view's layout params and
   * id before any swap takes place.
   */
  private final ViewSwapper viewReplacer;

  private Skeleton(Builder b) {
    sourceView = b.sourceView;
    layoutId = b.layoutId;
    useShimmer = b.useShimmer;
    duration = b.duration;
    angle = b.angle;
    color = b.color;
    viewReplacer = new ViewSwapper(b.sourceView);
  }

  /**
   * Passing `rootView` with `attachToRoot` false lets the parent generate layout params without
   * adding the view. The skeleton item's params are copied onto the wrapper, so the wrapper takes
   * the item's size instead of the shimmer layout's own.
   */
  private ShimmerLayout createShimmerLayout(ViewGroup rootView) {
    ShimmerLayout shimmerLayout = (ShimmerLayout) LayoutInflater
      .from(sourceView.getContext())
      .inflate(Resources.LayoutIds.layout_shimmer, rootView, false);
    shimmerLayout.setShimmerColor(color);
    shimmerLayout.setShimmerAngle(angle);
    shimmerLayout.setShimmerAnimationDuration(duration);
    View skeletonItemView = LayoutInflater.from(sourceView.getContext()).inflate(layoutId, shimmerLayout, false);
    ViewGroup.LayoutParams layoutParams = skeletonItemView.getLayoutParams();
    if (layoutParams != null) {
      shimmerLayout.setLayoutParams(layoutParams);
    }
    shimmerLayout.addView(skeletonItemView);

    // startShimmerAnimation runs on every attach and stopShimmerAnimation on every detach; the start
    // is also called once below, before the layout is attached.
    shimmerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        shimmerLayout.startShimmerAnimation();
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        shimmerLayout.stopShimmerAnimation();
      }
    });
    shimmerLayout.startShimmerAnimation();
    return shimmerLayout;
  }

  /**
   * Returns null, and logs, when the source view has no parent, because both the inflation root
   * and the later swap need that parent.
   */
  private View inflatePlaceholder() {
    ViewParent rootView = sourceView.getParent();
    if (rootView == null) {
      Log.e(TAG, "the source view have not attach to any view");
      return null;
    }

    ViewGroup rootViewGroup = (ViewGroup) rootView;
    if (useShimmer) {
      return createShimmerLayout(rootViewGroup);
    }
    return LayoutInflater.from(sourceView.getContext()).inflate(layoutId, rootViewGroup, false);
  }

  /**
   * Called by `Builder.build`. Calling it again inflates a fresh placeholder, and `ViewSwapper`
   * swaps it in place of the one currently shown.
   */
  public void show() {
    View placeholder = inflatePlaceholder();
    if (placeholder != null) {
      viewReplacer.replaceView(placeholder);
    }
  }

  /**
   * Defaults are shimmer on, a 1000 duration and a 20 angle. The color is resolved from
   * `shimmer_color` in the constructor. `layoutId` stays 0 until `setLayoutId` is called.
   */
  public static class Builder {
    private final View sourceView;
    private int layoutId;
    private int duration = 1000;
    private int angle = 20;
    private int color;
    private boolean useShimmer = true;

    public Builder(View sourceView) {
      this.sourceView = sourceView;
      color = ContextCompat.getColor(this.sourceView.getContext(), Resources.ColorIds.shimmer_color);
    }

    public Builder setLayoutId(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    /**
     * The skeleton is shown before the builder returns, so setters must be called before this.
     */
    public Skeleton build() {
      Skeleton skeleton = new Skeleton(this);
      skeleton.show();
      return skeleton;
    }

    /**
     * Takes a color resource id, not a color int, and resolves it against the source view's
     * context at call time.
     */
    public Builder setColor(int colorResId) {
      color = ContextCompat.getColor(sourceView.getContext(), colorResId);
      return this;
    }

    public Builder setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    public Builder setAngle(int angle) {
      this.angle = angle;
      return this;
    }
  }
}
