// Stand-in for the youth Banner library (com.youth.banner), which no registry serves: the banner view.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: shows one picture of the list at a time through the image loader, with its title
 * below, turns to the next one every delay while auto play is on, and reports taps by position.
 */
public class Banner extends FrameLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle;
    private int indicatorGravity;
    private int current;
    private OnBannerListener listener;

    /**
     * Pages turn only on this timer in this stub; the library's ViewPager also turns them by
     * swiping.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnBannerClick(current);
                }
            }
        });
    }

    /** Sets the banner style (indicator and title kind). */
    public Banner setBannerStyle(int bannerStyle) {
        // Only stored in this stub, which draws no indicator; the library lays out its indicator
        // and title by this style.
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** Sets the image loader. */
    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Sets the pictures (urls or paths). */
    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /** Sets the titles, one a picture. */
    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    /** Turns auto play on or off. */
    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Sets the time a picture stays, in ms. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Sets the indicator gravity. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first picture and starts auto play. */
    public Banner start() {
        removeCallbacks(next);
        if (images.isEmpty()) {
            return this;
        }
        show(0);
        if (autoPlay && images.size() > 1) {
            postDelayed(next, delayTime);
        }
        return this;
    }

    /** The position shown now. */
    public int getCurrentItem() {
        return current;
    }

    private void show(int position) {
        current = position;
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(position), imageView);
        }
        titleView.setText(position < titles.size() ? titles.get(position) : null);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
