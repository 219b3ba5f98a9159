/*
 * Adapts an ActicleList to a RecyclerView, with one item_news_list row per entry in getDatas().
 * setData swaps the list and redraws all rows. Each bound row loads its image with Glide and fills
 * the title, type name and time. Tapping a row opens ActicleDetailActivity with the entry's id and
 * title.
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
import com.renvovio.bbc.ActicleDetailActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.ActicleList;

public class ActicleAdapter extends RecyclerView.Adapter {

  private Context context;
  private ActicleList data;

  public ActicleAdapter(Context context, ActicleList data) {
    this.context = context;
    this.data = data;
  }

  @Override public int getItemCount() {
    // A null list gives an empty RecyclerView rather than an exception, so the adapter can exist
    // before any data arrives.
    if (data == null) {
      return 0;
    }
    return data.getDatas().size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createItemViewHolder(viewGroup, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemViewHolder is the only holder factory here and it always
    // returns an ActicleViewHolder.
    bindViewHolder((ActicleViewHolder) holder, position);
  }

  public void setData(ActicleList data) {
    this.data = data;
    // notifyDataSetChanged redraws every row, since the new list may differ in both length and
    // content.
    notifyDataSetChanged();
  }

  public void bindViewHolder(ActicleViewHolder vh, int position) {
    final ActicleList.DatasBean bean = this.data.getDatas().get(position);
    // A null entry is skipped, so the holder's views keep whatever they showed before.
    if (bean == null) {
      return;
    }
    vh.bind(bean);
  }

  public ActicleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_news_list, parent, false);

    return new ActicleViewHolder(view, context);
  }

  class ActicleViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    @BindView(R.id.image) XCRoundRectImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.type) TextView type;
    @BindView(R.id.time) TextView time;

    public ActicleViewHolder(View itemView, Context context) {
      super(itemView);
      this.context = context;
      ButterKnife.bind(this, itemView);
    }

    private void bind(final ActicleList.DatasBean bean) {
      Glide.with(context).load(bean.getImgUrl()).asBitmap().placeholder(R.mipmap.ic_placeholder).into(image);
      title.setText(bean.getTitle());
      type.setText(bean.getTypeName());
      // Appending an empty string turns the value into a string, so the CharSequence overload of
      // setText is used.
      time.setText(bean.getMp3TimeComsume()+"");
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The id goes to the detail screen as text; bean is final so this listener can read it.
          ActicleDetailActivity.start(context, String.valueOf(bean.getId()),bean.getTitle());
        }
      });
    }
  }
}
