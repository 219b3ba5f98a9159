/*
 * Gives a view rounded or circular clipping plus an optional stroke, with settings read from the
 * RCAttrs attributes. init must run first, since it reads the attributes and creates the paint,
 * path, bounds and region. onSizeChanged then records the view size and rebuilds the clip path
 * inside the view's padding. draw uses that path to paint the stroke and erase everything outside
 * it with Porter-Duff modes. updateStrokeColor picks the stroke color for the view's current
 * drawable states and passes it to the view.
 */
package com.gcssloop.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

public class RoundCornerHelper {
    /******************************************************
     *                       绘图                      *
     ******************************************************/
    public boolean roundAsCircle = false;   // 是否为圆形
    /**
     * Path.addRoundRect reads these as x/y radius pairs per corner, and init sets both values of a
     * pair equal, so each corner is a circular arc.
     */
    public float[] cornerRadii = new float[8];  // 圆角半径数组 [topLeft, topRight, bottomRight, bottomLeft],长度为8（左上，右上，右下，左下）
    public Paint paint;
    public Path path;  // 裁剪路径
    public RectF bounds; // optimize: 此处只使用了width和height信息，可以考虑只保留此二属性。
    /**
     * Holds the area of the clip path limited to the padded rectangle; updatePath rebuilds it with
     * every path.
     */
    public Region region;

    /******************************************************
     *                       描边                      *
     ******************************************************/
    public int strokeWidth;   // 描边宽度
    public int strokeColor;   // 描边颜色
    public ColorStateList strokeColors;
    /**
     * Fallback color for getColorForState when the view's state set matches no entry of
     * strokeColors.
     */
    public int defaultStrokeColor;

    public interface OnStrokeColorListener {
        void onStateChanged(View view, boolean checked);
    }

    /******************************************************
     *                      背景裁剪                      *
     ******************************************************/
    public boolean clipBackground;  // 是否裁剪背景，默认不裁剪
    public boolean cornerFlag = false;
    public OnStrokeColorListener listener;

    public void init(Context context, AttributeSet attrs) {
        // The indices used below are positions in RCAttrs, so they must stay in step with that
        // array.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs);

        roundAsCircle = ta.getBoolean(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_as_circle, false);

        strokeColors = ta.getColorStateList(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_stroke_color);
        // With a color list, the starting stroke color is its default color; without one, both the
        // current and fallback colors are white.
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = strokeColor;
        }

        strokeWidth = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_stroke_width, 0);
        clipBackground = ta.getBoolean(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_clip_background, false);

        int radius = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner when its own attribute is absent, and
        // round_corner itself falls back to 0.
        int topLeftRadius = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_corner_top_left, radius);
        int topRightRadius = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_corner_top_right, radius);
        int bottomLeftRadius = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_corner_bottom_left, radius);
        int bottomRightRadius = ta.getDimensionPixelSize(com.gcssloop.attrs.RoundCornerAttrs.Styleable.RCAttrs_round_corner_bottom_right, radius);

        // Recycled only after every read; reading the TypedArray after recycle is not allowed.
        ta.recycle();

        // Example: round_corner = 10px and round_corner_top_left = 20px give [20, 20, 10, 10, 10,
        // 10, 10, 10].
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;

        bounds = new RectF();
        path = new Path();

        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Works on content already on the canvas: the stroke passes first cut and repaint a band along
     * the path, then the final fill erases everything outside the path.
     */
    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // A white DST_OUT stroke first clears the band under the stroke, so a translucent
            // stroke color is not mixed with the view's own pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            // The stroke is centred on the path, so doubling the width puts strokeWidth on each
            // side. The outer half is cleared by the final pass: strokeWidth = 3 gives a 6px paint
            // width and 3px of visible stroke inside the shape.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        Path dest;
        // Both branches remove what lies outside the path. Up to API 27, DST_IN with the path
        // keeps only the inside; later, DST_OUT clears a full-view rectangle minus the path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            dest = path;
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // 相减
            dest = new Path();
            // The rectangle spans the whole view from the bounds that onSizeChanged set, and the
            // padding is not applied here.
            dest.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            dest.op(path, Path.Op.DIFFERENCE);
        }
        canvas.drawPath(dest, paint);
    }

    /**
     * 更新路径
     */
    public void updatePath(View view) {
        // Width and height come from the field set by onSizeChanged before the local bounds below
        // shadows it.
        int width = (int) bounds.width();
        int height = (int) bounds.height();

        // This local rectangle is the view area minus padding, and the path and region are built
        // from it rather than the field.
        RectF bounds = new RectF();
        bounds.left = view.getPaddingLeft();
        bounds.top = view.getPaddingTop();
        bounds.right = width - view.getPaddingRight();
        bounds.bottom = height - view.getPaddingBottom();

        path.reset();

        if (roundAsCircle) {
            // The radius is half the shorter padded side. For example, a 200x100 view with 10px
            // padding on all sides gives an 180x80 rectangle and radius 40.
            float radius = bounds.width() >= bounds.height() ? bounds.height() / 2 : bounds.width() / 2;

            // The center is the middle of the whole view, using integer division, not of the
            // padded rectangle, so uneven padding does not move the circle.
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                path.moveTo(bounds.left, center.y - radius);
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            // With roundAsCircle false, the corner radii from init apply to the padded rectangle.
            path.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        }

        Region clip = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        // The region covers only the parts of the path inside the padded rectangle.
        region.setPath(path, clip);
    }

    /**
     * Must run before draw gives a visible result, because it sets the bounds and builds the path
     * that draw uses.
     */
    public void onSizeChanged(View view, int w, int h) {
        this.bounds.set(0, 0, w, h);
        updatePath(view);
    }

    /**
     * Does nothing unless the view is a RoundCornerView; state_checkable is added only for
     * Checkable views, and state_checked only when they are checked.
     */
    public void updateStrokeColor(View view) {
        if (view instanceof RoundCornerView) {
            ArrayList<Integer> states = new ArrayList<>();
            if (view instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }

            if (view.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                states.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                states.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                states.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }
            // A null or non-stateful color list leaves the stroke color unchanged, whatever states
            // were collected.
            if (strokeColors != null && strokeColors.isStateful()) {
                int[] stateSet = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    stateSet[i] = states.get(i);
                }
                // Returns the first list entry whose states all match the collected set, or
                // defaultStrokeColor when none matches, and hands it to the view's setStrokeColor.
                int stateColor = strokeColors.getColorForState(stateSet, defaultStrokeColor);
                ((RoundCornerView) view).setStrokeColor(stateColor);
            }
        }
    }
}
