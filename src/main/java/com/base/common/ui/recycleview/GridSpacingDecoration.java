/*
 * Sets item offsets for a two-column grid, with spacing alternating by adapter position.
 */
package com.base.common.ui.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.common.util.DensityUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private int spacing;

	public GridSpacingDecoration(Context activity) {
		// 8dp is converted to pixels once, at construction.
		spacing = DensityUtil.dpToPx(activity, 8f);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,
							   RecyclerView parent, RecyclerView.State state) {
		// 偶数位置左右都留间距，奇数位置只留右间距
		int position = parent.getChildAdapterPosition(view);
		if (position % 2 == 0) {
			// The bottom offset is a raw 8 pixels, not dp; e.g. with spacing 24px, position 0 gets
			// (24,0,24,8) and position 1 gets (0,0,24,8).
			outRect.set(spacing, 0, spacing, 8);
		} else {
			outRect.set(0, 0, spacing, 8);
		}
	}
}
