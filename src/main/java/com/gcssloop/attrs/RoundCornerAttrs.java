/*
 * Mirrors a generated R.styleable class for the round-corner widgets. Each array lists the
 * attribute ids that obtainStyledAttributes reads. Each index constant gives a value's position in
 * the resulting TypedArray, so the array order and the constants must change together.
 */
package com.gcssloop.attrs;

public final class RoundCornerAttrs {
    public static final class Styleable {
        /**
         * RoundCornerHelper.init passes this array to obtainStyledAttributes, and its order fixes
         * the RCAttrs indices. For example, RCAttrs_stroke_width = 8 reads the ninth entry,
         * stroke_width.
         */
        public static final int[] RCAttrs = {
                com.g.shg.R.attr.clip_background, com.g.shg.R.attr.round_as_circle, com.g.shg.R.attr.round_corner, com.g.shg.R.attr.round_corner_bottom_left, com.g.shg.R.attr.round_corner_bottom_right, com.g.shg.R.attr.round_corner_top_left, com.g.shg.R.attr.round_corner_top_right,
                com.g.shg.R.attr.stroke_color, com.g.shg.R.attr.stroke_width
        };
        /**
         * Holds the same nine ids in the same order as RCAttrs, so the RCImageView constants equal
         * the RCAttrs ones.
         */
        public static final int[] RCImageView = {
                com.g.shg.R.attr.clip_background, com.g.shg.R.attr.round_as_circle, com.g.shg.R.attr.round_corner, com.g.shg.R.attr.round_corner_bottom_left, com.g.shg.R.attr.round_corner_bottom_right, com.g.shg.R.attr.round_corner_top_left, com.g.shg.R.attr.round_corner_top_right,
                com.g.shg.R.attr.stroke_color, com.g.shg.R.attr.stroke_width
        };
        /**
         * Also the same nine ids in the same order, so a TypedArray from either array can be read
         * with either set of constants.
         */
        public static final int[] RCRelativeLayout = {
                com.g.shg.R.attr.clip_background, com.g.shg.R.attr.round_as_circle, com.g.shg.R.attr.round_corner, com.g.shg.R.attr.round_corner_bottom_left, com.g.shg.R.attr.round_corner_bottom_right, com.g.shg.R.attr.round_corner_top_left, com.g.shg.R.attr.round_corner_top_right,
                com.g.shg.R.attr.stroke_color, com.g.shg.R.attr.stroke_width
        };
        /**
         * Inserting or reordering an entry in RCAttrs requires renumbering every constant after
         * it. Otherwise a read returns a neighbouring attribute's value.
         */
        public static final int RCAttrs_clip_background = 0;
        /**
         * Read as a boolean by RoundCornerHelper.init, defaulting to false.
         */
        public static final int RCAttrs_round_as_circle = 1;
        public static final int RCAttrs_round_corner = 2;    // 四个角的圆角半径
        public static final int RCAttrs_round_corner_bottom_left = 3;    // 左下圆角半径
        public static final int RCAttrs_round_corner_bottom_right = 4;    // 右下圆角半径
        public static final int RCAttrs_round_corner_top_left = 5;    // 左上圆角半径
        public static final int RCAttrs_round_corner_top_right = 6;    // 右上圆角半径
        public static final int RCAttrs_stroke_color = 7;    // 描边颜色
        public static final int RCAttrs_stroke_width = 8;    // 描边宽度
        /**
         * Positions for a TypedArray obtained with RCImageView, numbered 0 to 8 like the RCAttrs
         * constants.
         */
        public static final int RCImageView_clip_background = 0;
        public static final int RCImageView_round_as_circle = 1;
        public static final int RCImageView_round_corner = 2;    // 四个角的圆角半径
        public static final int RCImageView_round_corner_bottom_left = 3;    // 左下圆角半径
        public static final int RCImageView_round_corner_bottom_right = 4;    // 右下圆角半径
        public static final int RCImageView_round_corner_top_left = 5;    // 左上圆角半径
        public static final int RCImageView_round_corner_top_right = 6;    // 右上圆角半径
        public static final int RCImageView_stroke_color = 7;    // 描边颜色
        public static final int RCImageView_stroke_width = 8;    // 描边宽度
        /**
         * Positions for a TypedArray obtained with RCRelativeLayout, numbered 0 to 8 like the
         * other two sets.
         */
        public static final int RCRelativeLayout_clip_background = 0;
        public static final int RCRelativeLayout_round_as_circle = 1;
        public static final int RCRelativeLayout_round_corner = 2;
        public static final int RCRelativeLayout_round_corner_bottom_left = 3;
        public static final int RCRelativeLayout_round_corner_bottom_right = 4;
        public static final int RCRelativeLayout_round_corner_top_left = 5;
        public static final int RCRelativeLayout_round_corner_top_right = 6;
        public static final int RCRelativeLayout_stroke_color = 7;
        public static final int RCRelativeLayout_stroke_width = 8;
    }
}
