package com.renvovio.bbc.main.video.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.g_2;
import com.renvovio.bbc.R;
import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.renvovio.bbc.main.video.network.bean.Video;

/**
 * Feed row with an inline player, its title and its source label.
 */
public class VideoViewHolder extends BaseVideoHolder {
    private Context context;


    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.video_source)
    TextView mVideoSource;
    @BindView(R.id.nice_video_player)
    public JZVideoPlayerStandard mVideoPlayer;

    public VideoViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // Makes the player full screen width at 16:9. For example, 1080 px wide gives (int)(9 *
        // 1080 / 16) = 607 px high.
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        // Float math, truncated toward zero when cast to int.
        params.height = (int) (9.f * dm.widthPixels /16);
        mVideoPlayer.setLayoutParams(params);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });
    }

    public void bind(Video.DataBean data) {
        mVideoTitle.setText(data.getTitleCn().trim());
        mVideoSource.setText("来源：" + data.getCategoryName());

        // The player is re-set on every bind, so a recycled row switches to the new video's URL.
        mVideoPlayer.setUp(data.getVideo(), null);
        g_2.b(context).a(data.getPic()).a(mVideoPlayer.thumbImageView);
    }
}
