/*
 * Lays out a list of image URLs either as one full-width image or as a grid of rows built from
 * nested horizontal LinearLayouts. setList sizes the cells from the shared containerWidth and
 * rebuilds the children. While that width is still 0, onMeasure supplies it and repeats setList.
 * Each cell is a DimOnTouchImageView tagged with its list position, and clickListener reports that
 * position to the registered OnItemClickListener. columns is set by populateViews, and
 * createImageView reads it, so the grid is built in that order.
 */
package com.evvevio.bmob.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.common.ui.PlaceholderImageLoader;
import com.base.common.util.DensityUtil;
import com.evvevio.bmob.ResourceIds;

import java.util.List;

/**
 * 多张图片的宫格布局
 */
public class MultiImageView extends LinearLayout {

    private int itemSize = 0;//每张小图的边长
    private int spacing = DensityUtil.dpToPx(2.0F);//每张图之间的间隙
    /**
     * Static, so the first width measured by any instance is shared by all of them, and later
     * instances build their grid without waiting for measurement; one that got its list earlier
     * builds it at its next measure.
     */
    public static int containerWidth;//控件的宽度
    private int maxImageHeight;//显示一张图片时的最大高度
    private int columns = 3;
    private List<String> imageList;
    private LinearLayout.LayoutParams singleImageParams;
    private LayoutParams rowParams;
    private LayoutParams firstColumnParams;
    private LayoutParams subImageParams;

    private OnItemClickListener itemClickListener;
    /**
     * Reads back the position tag set in createImageView. Taps do nothing until a listener is
     * registered.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer)v.getTag(ResourceIds.StringIds.zone_img_position));
            }
        }
    };

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only an EXACTLY spec yields a nonzero width here. Every other mode returns 0, so the grid is
     * not built from that measure.
     */
    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Builds one cell for list index pos. Grid cells use the fixed square params, and a lone image
     * keeps its aspect ratio within the full width, capped at maxImageHeight.
     */
    private ImageView createImageView(int pos, boolean isMultiImage) {
        final String url = imageList.get(pos);
        ImageView imageView = new DimOnTouchImageView(getContext());
        LayoutParams params = null;

        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //每行第一张图片不留左边距，其余图片左侧留出间隙
            params = pos % columns == 0 ? firstColumnParams : subImageParams;
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxHeight(maxImageHeight);

            //单张图片宽度撑满
            params = singleImageParams;
        }
        imageView.setLayoutParams(params);
        imageView.setTag(ResourceIds.StringIds.zone_img_position, pos);
        // The id comes from the URL hash, so the same URL appearing twice gives two views the same
        // id.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(clickListener);
        // toFullUrl resolves relative paths before the placeholder loader fetches the image.
        PlaceholderImageLoader.loadImage(getContext(), imageView, UrlUtils.toFullUrl(url));
        return imageView;
    }

    /**
     * 初始化布局相关变量
     */
    private void initLayoutParams() {
        // Rebuilt on every sized setList call, because itemSize changes with containerWidth.
        singleImageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        firstColumnParams = new LayoutParams(itemSize, itemSize);
        subImageParams = new LayoutParams(itemSize, itemSize);
        // Only cells after the first in each row get the left gap.
        subImageParams.setMargins(spacing, 0, 0, 0);

        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void populateViews() {
        setOrientation(VERTICAL);
        removeAllViews();

        if (containerWidth == 0) {//width为0说明该控件还没有被测量过
            // Replaces any old children with one empty view until a measured width lets onMeasure
            // rebuild the grid.
            addView(new View(getContext()));
            return;
        }
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        if (imageList.size() == 1) {//如果只有一张图片
            addView(createImageView(0, false));
        } else {//使用宫格布局
            int imageCount = imageList.size();
            columns = (imageCount == 4 ? 2 : 3);//确定有多少列
            int rows = imageCount / columns + (imageCount % columns > 0 ? 1 : 0);//确定有多少行
            //根据行数添加条目
            for (int i = 0; i < rows; i++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(HORIZONTAL);
                layout.setLayoutParams(rowParams);
                if (i != 0) {
                    // Rows after the first get a top gap equal to the horizontal spacing.
                    layout.setPadding(0, spacing, 0, 0);
                }

                // With 5 images and 3 columns, rows is 2, and the last row holds 5 % 3 = 2 cells.
                // With 4 images, columns is 2 and both rows are full.
                int columnCount = columns;
                if (imageCount % columns != 0) {
                    columnCount = (i == rows - 1 ? imageCount % columns : columns);
                }

                addView(layout);
                for (int j = 0; j < columnCount; j++) {
                    // Row i, column j maps back to list index i * columns + j. For example, row 1,
                    // column 0 with 3 columns is index 3.
                    layout.addView(createImageView(i * columns + j, true));
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs until this view was built with a width; another view may have set the static width
        // already. The rebuild comes before super.onMeasure, so the new children are measured in
        // this same pass.
        if (itemSize == 0) {
            int width = containerWidth > 0 ? containerWidth : measureSize(widthMeasureSpec);
            if (width > 0) {
                // Storing the width in the static field lets later instances size themselves in
                // setList without a measure.
                containerWidth = width;
                if (imageList != null && imageList.size() > 0) {
                    setList(imageList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setList(List<String> lists) {
        if (lists == null) {
            // A null list is rejected; an empty list only clears the children.
            throw new IllegalArgumentException("imageList is null...");
        }
        imageList = lists;
        if (containerWidth > 0) {
            // The cell size always reserves two gaps across three cells. For example, width 300
            // with spacing 6 gives (300 - 12) / 3 = 96, and maxImageHeight 200.
            itemSize = (containerWidth - spacing * 2) / 3;
            maxImageHeight = containerWidth * 2 / 3;
            initLayoutParams();
        }
        populateViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


}
