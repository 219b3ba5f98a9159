/*
 * Adapts a BBCHomeList to a RecyclerView, with one item_news_list row per entry in getData().
 * setData replaces the list and redraws every row. Binding happens in two steps. First the holder
 * fills the image, the title_cn text, the fixed "BBC" label and the read count. Then
 * bindViewHolder sets the tap listener that opens DataDetailActivity with the entry's BBC id and
 * title_cn.
 */
package com.renvovio.bbc.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.BBCHomeList;
import com.renvovio.bbc.main.detail.DataDetailActivity;

/**
 * BBC新闻频道
 */

public class BBCAdapter extends RecyclerView.Adapter {

  private Context context;
  private BBCHomeList data;

  public BBCAdapter(Context context, BBCHomeList data) {
    this.context = context;
    this.data = data;
  }

  @Override public int getItemCount() {
    // Null data yields zero rows, so OtherFragment can create the adapter before its first
    // response arrives.
    if (data == null) {
      return 0;
    }
    return data.getData().size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createItemViewHolder(viewGroup, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemViewHolder always returns a BBCViewHolder.
    bindViewHolder((BBCViewHolder) holder, position);
  }

  public void setData(BBCHomeList data) {
    this.data = data;
    notifyDataSetChanged();
  }

  public void bindViewHolder(BBCViewHolder vh, int position) {
    final BBCHomeList.DataBean bean = this.data.getData().get(position);
    if (bean == null) {
      return;
    }
    vh.bind(bean);
    // Set after vh.bind because bind installs its own listener on itemView; a listener set before
    // it would be replaced.
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        DataDetailActivity.start(context, String.valueOf(bean.getBbcId()), bean.getTitle_cn());
      }
    });
  }

  public BBCViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_news_list, parent, false);

    return new BBCViewHolder(view, context);
  }

  /**
   * Static, so a holder keeps no reference to the adapter; it gets the Context it needs for Glide
   * and string resources through its constructor.
   */
  static class BBCViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    @BindView(R.id.image) XCRoundRectImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.type) TextView type;
    @BindView(R.id.time) TextView time;

    public BBCViewHolder(View itemView, Context context) {
      super(itemView);
      this.context = context;
      ButterKnife.bind(this, itemView);
    }

    private void bind(BBCHomeList.DataBean bean) {
      Glide.with(context).load(bean.getPic()).asBitmap().placeholder(R.mipmap.ic_placeholder).into(image);
      title.setText(bean.getTitle_cn());
      type.setText("BBC");
      // getString formats the read_time resource, using the read count as its single format
      // argument.
      time.setText(context.getString(R.string.read_time, bean.getReadCount()));
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

        }
      });
    }
  }
}
