/*
 * Wraps another RecyclerView adapter and adds an optional header row at position 0 and an optional
 * footer row at the end, whose view type is the current footer state. Each position is shifted by
 * the header count (0 or 1) before it reaches the wrapped adapter, and the observer forwards the
 * wrapped adapter's change events with the same shift. Header and footer use negative view type
 * constants from LoadMoreHolder. setFooterState only stores the state, so the caller must notify a
 * change afterwards for the footer row to appear, change or vanish.
 */
package com.base.common.ui.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives positions with the header shift removed and creates and binds every non-header,
     * non-footer row.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Optional per-item spans, asked with wrapped positions.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Called when the error footer is tapped.
     */
    private OnLoadMoreErrorClickListener loadMoreErrorListener;
    private LoadMoreHolder footerHolder;

    private View headerView;
    /**
     * Also serves as the footer's view type: any value other than GONE adds one row at the end.
     */
    private int footerState = LoadMoreHolder.GONE;//默认隐藏足部加载
    // 把被包装adapter的数据变化转发给本adapter
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Shifted so the change lands on the same item in this adapter's positions, e.g.
            // wrapped position 3 becomes 4 when a header is set.
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            HeaderFooterAdapter.this.notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // Done in the constructor, before any observer is registered on this adapter, since
        // RecyclerView.Adapter rejects a stable-ID change once observers exist.
        setHasStableIds(wrappedAdapter.hasStableIds());
        // Registering the same observer twice throws IllegalStateException; that case is
        // swallowed.
        try {
            this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
        } catch (IllegalStateException e) {
            // 忽略注册失败
        }

    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;//头部视图个数为0或1
    }

    @Override
    public int getItemCount() {
        // e.g. 10 wrapped items with a header and a LOADING footer gives 12 rows.
        return wrappedAdapter.getItemCount() + (footerState != LoadMoreHolder.GONE ? 1 : 0) + getHeaderCount();//设置items数量
    }

    @Override
    public long getItemId(int position) {
        // With the header shift removed, positions below the wrapped count take the wrapped item's
        // ID, and later positions (the footer) fall back to the base adapter's default.
        if (getHeaderCount() != 0) {//设置items的id
            int adjPosition = position - getHeaderCount();
            if (adjPosition < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(adjPosition);
            }
        } else if (position < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemId(position);
        }
        return super.getItemId(position);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Header and footer holders are LoadMoreHolder, a FooterViewHolder subclass, so they are
        // kept away from the wrapped adapter, which never created them.
        if (holder instanceof FooterViewHolder) {
            super.onViewRecycled(holder);//如果是足部调用父类方法
        } else {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is also a FooterViewHolder and ends up in the no-op bind; only wrapped
        // items reach the else branch, with the header shift removed.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(position);
        } else {//否则绑定item
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded so the wrapped adapter sees the same attach lifecycle it would get if it were
        // set directly.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {//设置foot视图为独立成行显示
            final GridLayoutManager gridManager = ((GridLayoutManager) lm);
            // Replaces any span lookup already set on the GridLayoutManager; per-item spans must
            // be supplied through setSpanSizeLookup on this adapter.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The header always spans the full row.
                    if (position < getHeaderCount()) {
                        return gridManager.getSpanCount();
                    }
                    // Past the wrapped items comes the footer, e.g. position 11 with a header and
                    // 10 items.
                    boolean isLoadingFooter = position >= wrappedAdapter.getItemCount() + getHeaderCount() && getItemViewType(position) != LoadMoreHolder.GONE;

                    if (isLoadingFooter) {  // 隐藏的情况下最后一个可能不是footer，所以有此判断
                        return gridManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        // The custom lookup gets wrapped positions, so position 5 with a header
                        // asks about item 4.
                        return spanSizeLookup.getSpanSize(position - getHeaderCount());
                    }
                    return 1;
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh is needed because adding or removing the header shifts every position by
        // one.
        this.notifyDataSetChanged();
    }

    public void setLoadMoreErrorListener(OnLoadMoreErrorClickListener l) {
        this.loadMoreErrorListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderCount() != 0) {
            if (position == 0) {
                // Position 0 is the header only while headerView is set.
                return LoadMoreHolder.HEADER_DIV;
            }
            position -= getHeaderCount();
            if (position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(position);
            }
            // 由于可能会有隐藏的情况，加一个安全下标判断
        } else if (position < wrappedAdapter.getItemCount()) {

            return wrappedAdapter.getItemViewType(position);
        }

        // Past the wrapped items the type is the footer state, e.g. LOADING or ERROR, which
        // onCreateViewHolder maps to a footer layout.
        return footerState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Footer and header types are matched first; any other type is passed to the wrapped
        // adapter, so its own types must avoid these negative constants.
        if (LoadMoreHolder.LOADING == viewType) {
            footerHolder = LoadMoreHolder.createLoadMoreHolder(parent);//创建尾部加载中视图
            return footerHolder;
        }
        if (LoadMoreHolder.ERROR == viewType) {
            footerHolder = LoadMoreHolder.createLoadErrorHolder(parent);//创建尾部加载错误视图
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (loadMoreErrorListener != null) {
                        loadMoreErrorListener.onRetry();//回调出去
                    }
                    // A tap on the error footer notifies the listener and switches the footer to
                    // the loading view; the full refresh rebinds the last row with the new type.
                    setFooterState(LoadMoreHolder.LOADING);
                    notifyDataSetChanged();//刷新
                }
            });
            return footerHolder;
        }
        if (LoadMoreHolder.NO_MORE == viewType) {
            footerHolder = LoadMoreHolder.createNoMoreDataHolder(parent);
            return footerHolder;
        }

        if (LoadMoreHolder.HEADER_DIV == viewType) {//创建头部视图
            // The same headerView instance is wrapped each time this type is created.
            return LoadMoreHolder.createHolder(headerView);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);

    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            return super.onFailedToRecycleView(holder);
        }
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Does not notify; RefreshExRecyclerView calls notifyDataSetChanged right after each call.
     */
    public void setFooterState(int state) {
        footerState = state;

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

}
