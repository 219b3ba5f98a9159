/*
 * Creates the holders for the adapter's header and footer rows and defines the view-type constants
 * that HeaderFooterAdapter uses for those rows and for its footer state. All constants are
 * negative so they stay apart from typical adapter view types. Loading, error and no-more-data
 * footers each inflate a layout; the no-more-data footer reuses the error layout and swaps its
 * text.
 */
package com.base.common.ui.recycleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.common.ResourceIds;

public class LoadMoreHolder extends FooterViewHolder {
    /**
     * GONE is never a view type; it only means the footer row is absent.
     */
    public static final int NO_MORE = -10003;//没有更多
    public static final int ERROR = -10001;//加载错误
    public static final int LOADING = -10000;//加载中
    public static final int GONE = -10002;
    public static final int HEADER_DIV = -10010;

    public LoadMoreHolder(View itemView) {
        super(itemView);
    }

    /**
     * Wraps an existing view, used for the header, without inflating anything.
     */
    static LoadMoreHolder createHolder(View view) {
        return new LoadMoreHolder(view);
    }

    static LoadMoreHolder createLoadMoreHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so RecyclerView can add the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.layout_recycler_view_load_more,
                parent, false);
        return new LoadMoreHolder(itemView);
    }

    static LoadMoreHolder createLoadErrorHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.layout_recycler_view_load_error,
                parent, false);
        return new LoadMoreHolder(itemView);
    }

    static LoadMoreHolder createNoMoreDataHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.layout_recycler_view_load_error,
                parent, false);
        // Same layout as the error footer, told apart only by this message text.
        TextView tvContent = itemView.findViewById(ResourceIds.IdRes.tv_content);
        tvContent.setText(ResourceIds.StringRes.view_refresh_recycler_no_more_data);
        return new LoadMoreHolder(itemView);
    }

}
