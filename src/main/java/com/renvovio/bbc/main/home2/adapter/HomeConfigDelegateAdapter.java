/*
 * A vlayout delegate adapter that shows a fixed number of rows, all of one view type, each
 * inflated from one layout resource and placed by the LayoutHelper passed to the constructor.
 * onCreateViewHolder goes through createHolder, and onBindViewHolder casts the holder and hands it
 * to bindItem. bindItem is empty here, so rows keep the inflated layout unless bindItem is
 * overridden.
 */
package com.renvovio.bbc.main.home2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dalnelin.CachedViewHolder;

public class HomeConfigDelegateAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * These start at -1 and are all overwritten by the constructor.
     */
    private int itemCount = -1;
    private LayoutHelper layoutHelper;
    private int layoutId = -1;
    private int viewType = -1;

    public HomeConfigDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count,
                                     int viewType) {
        this.context = context;
        this.itemCount = count;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // Only the configured view type gets a holder; any other type yields null.
    public CachedViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == this.viewType) {
            return new CachedViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds CachedViewHolder instances.
        bindItem((CachedViewHolder) holder, position);
    }

    public void bindItem(CachedViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so onCreateViewHolder always passes this.viewType
        // to createHolder and gets a holder back.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
