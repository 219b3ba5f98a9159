/*
 * Shows a TV show's episodes as a five-column grid nested inside one list row. setData passes the
 * detail to the inner adapter. The adapter creates one cell for each entry of detail.getData() and
 * binds each with its title, playing state and lock. A tap on a cell goes through the adapter to
 * the listener held by the outer holder, so setListener can be called before or after the data
 * arrives.
 */
package com.renvovio.bbc.main.video.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovio.bbc.MainPageStore;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.network.bean.TVDetail;

public class SeriesViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SeriesAdapter adapter;
    @BindView(R.id.tvshow_series)
    RecyclerView mRecycleView;
    private OnItemClickListener listener;

    public SeriesViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new SeriesAdapter(context);
        // Five columns with one cell per episode: 12 episodes give rows of 5, 5 and 2.
        mRecycleView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The layout manager is set before the adapter, so onAttachedToRecyclerView finds the
        // GridLayoutManager and installs its span lookup.
        mRecycleView.setAdapter(adapter);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(TVDetail detail) {
        adapter.setData(detail);
        adapter.notifyDataSetChanged();
    }


    static class SeriesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleView;
        @BindView(R.id.lock)
        View mLocked;

        public SeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TVDetail.DataBean bean, int position) {
            mTitleView.setText(bean.getTitle());
            // The selected state marks the episode that is currently playing.
            if (bean.isPlaying()) {
                mTitleView.setSelected(true);
            } else {
                mTitleView.setSelected(false);
            }
            //已记录的剧集不再显示锁
            if (MainPageStore.getInstance().isTabVisited(bean.getId() + bean.getTvid())) {
                bean.setIslock(0);
            }

            // Only an islock of 1 shows the lock; any other value hides it.
            if (bean.getIslock() == 1) {
                mLocked.setVisibility(View.VISIBLE);
            } else {
                mLocked.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The class is non-static so that onItemClicked can read the outer holder's listener.
     */
    class SeriesAdapter extends RecyclerView.Adapter<SeriesHolder> {

        private Context context;
        private TVDetail detail;

        public SeriesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSeriesHolder(parent, viewType);
        }

        private void onItemClicked(TVDetail.DataBean item, int position, View v) {
            // If no listener is set, taps are ignored.
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        }

        @Override
        public int getItemCount() {
            // Requires setData to have supplied a detail with a non-null data list before the grid
            // lays out.
            return detail.getData().size();
        }

        public SeriesHolder createSeriesHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.tvshow_series_layout, viewGroup, false);
            return new SeriesHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SeriesHolder seriesHolder, int i) {
            bindItem(seriesHolder, i);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //只占一格
                        return 1;
                    }
                });
            }
        }

        public void bindItem(SeriesHolder holder, int position) {
            TVDetail.DataBean item = detail.getData().get(position);
            // The lambda captures the item and position at bind time; notifyDataSetChanged after
            // new data rebinds the cells, which refreshes both.
            holder.itemView.setOnClickListener((v) -> {
                onItemClicked(item, position, v);
            });
            holder.bind(item, position);
        }

        public void setData(TVDetail detail) {
            this.detail = detail;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TVDetail.DataBean item, int position);
    }
}
