/*
 * Shows one TV show in a list, with a trimmed title and a cover image loaded through Glide, and
 * opens the show's detail screen on tap. bind stores the data bean that the click handler reads
 * later.
 */
package com.renvovio.bbc.main.video.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.activity.TVShowDetailActivity;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.renvovio.bbc.main.video.network.bean.TVShow;

public class TVShowViewHolder extends BaseVideoHolder {

    private Context context;
    private TVShow.DataBean dataBean;

    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_image)
    XCRoundRectImageView mImageView;


    public TVShowViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // The click listener is set once here and reads dataBean when clicked, so it always uses
        // the data from the most recent bind.
        itemView.setOnClickListener(v -> onItemClicked(v));

    }

    private void onItemClicked(View v) {

        // Taps before the first bind do nothing.
        if (dataBean != null) {
            TVShowDetailActivity.start(context, dataBean.getId(), dataBean.getTitleCn(), dataBean.getPic());
        }

    }

    public void bind(TVShow.DataBean data) {
        this.dataBean = data;
        //设置标题
        mTitleView.setText(dataBean.getTitleCn().trim());
        //加载图片
        Glide.with(context).load(dataBean.getPic()).asBitmap().into(mImageView);
    }

}
