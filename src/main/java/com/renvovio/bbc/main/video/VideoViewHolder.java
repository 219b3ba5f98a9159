/*
 * Row holder for one video. It binds the title, source label and player view, and it sizes the
 * player to the screen width. On bind it loads the cover image into a player controller and points
 * the player at a video address built from the item id. setController must be called before bind,
 * because bind writes to the controller field.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.VideoList;
import com.renvovio.videoplayer.NiceVideoPlayer;
import com.renvovio.videoplayer.VideoController;

public class VideoViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mVideoPlayer;

    @BindView(R.id.video_title)
    TextView mVideoTitle;

    @BindView(R.id.video_source)
    TextView mVideoSource;

    public VideoController controller;


    public VideoViewHolder(View source) {
        super(source);
        ButterKnife.bind(this, source);

        // 播放器宽度占满屏幕，高度按 16:9 计算
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        DisplayMetrics metrics = source.getResources().getDisplayMetrics();
        layoutParams.width = metrics.widthPixels;
        // For a screen 1080 pixels wide: 1080 * 9 / 16 = 607.5, which the cast cuts down to 607
        // pixels.
        layoutParams.height = (int) (layoutParams.width * 9f / 16.0f);
        mVideoPlayer.setLayoutParams(layoutParams);

    }



    public void bind(VideoList.DataBean item) {
        // trim drops surrounding whitespace; the title must not be null here.
        mVideoTitle.setText(item.getTitle_cn().trim());
        String source = "来源：" + item.getCategoryName();
        mVideoSource.setText(source);
        // The controller shows no title and no length; the row's own text views carry the title.
        controller.setTitle("");
        controller.setLengthVisible(View.GONE);
        Glide.with(itemView.getContext())
                .load(item.getPic())
                .placeholder(R.drawable.img_default)
                .centerCrop()
                .into(controller.getCoverView());

        String url = "http://video.lingo-site.example/minutes/" + item.getId() + ".mp4";
        mVideoPlayer.setDataSource(url, null);
    }



    public void setController(VideoController controller) {
        this.controller = controller;
        mVideoPlayer.setController(this.controller);
    }

}
