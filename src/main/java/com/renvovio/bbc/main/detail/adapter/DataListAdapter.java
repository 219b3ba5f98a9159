/*
 * Lists the sentences of one item, each row showing a sentence and its Chinese translation.
 * setData swaps in a new list and redraws every row. onCreateViewHolder and onBindViewHolder
 * delegate to createItemHolder and bindItem, which inflate a row and copy the two texts into it.
 */
package com.renvovio.bbc.main.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.DataList;

public class DataListAdapter extends RecyclerView.Adapter {
    private DataList     data;
    private Context context;

    public DataListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        if (data.getData() == null) {
            return 0;
        }
        return data.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders.
        bindItem((DataListViewHolder)holder, position);
    }

    public void setData(DataList data) {
        this.data = data;

        notifyDataSetChanged();
    }

    public void bindItem(DataListViewHolder holder, int position) {
        DataList.DataBean bean = data.getData().get(position);
        // A null entry is skipped, leaving the row's earlier text in place.
        if (bean == null) {
            return;
        }

        holder.bind(bean);
    }

    public DataListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_list, parent, false);
        return new DataListViewHolder(itemView, context);
    }

    class DataListViewHolder extends RecyclerView.ViewHolder{

        private Context      context;

        @BindView(R.id.english)
        TextView english;

        @BindView(R.id.chinese)
        TextView chinese;

        public DataListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        private void bind(DataList.DataBean bean) {
            english.setText(bean.getSentence());
            chinese.setText(bean.getSentence_cn());
        }
    }
}
