// Stand-in for the MarqueeView library (com.sunfusheng.marqueeview), which no registry serves.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text marquee: one TextView a notice, flipped in turn with the given animations; a tap
 * reports the notice's position and its TextView.
 */
public class MarqueeView extends ViewFlipper {

    /** Told which notice was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Starts with these notices and the platform's fade animations. */
    public void startWithList(List<? extends CharSequence> notices) {
        startWithList(notices, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Starts with these notices, each coming in with inAnim and going out with outAnim. */
    public void startWithList(List<? extends CharSequence> notices, int inAnim, int outAnim) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setText(notices.get(i));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnim));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnim));
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
