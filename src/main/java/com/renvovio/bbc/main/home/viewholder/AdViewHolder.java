package com.renvovio.bbc.main.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.viewholder.base.BaseViewHolder;

/**
 * A feed ad row of the home list: the ad view that NewsFeedAd hands back goes into its container.
 */
public class AdViewHolder extends BaseViewHolder<View> {

    private ViewGroup container;

    public AdViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
    }

    public static AdViewHolder create(ViewGroup parent) {
        return new AdViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_ad, parent, false));
    }

    @Override
    public void bind(View adView, int position) {
        // A null ad returns before the container is cleared, so the row keeps whatever it showed
        // before.
        if (adView == null) {
            return;
        }
        // A recycled row shows only the ad it is bound to now.
        container.removeAllViews();
        // A view can have only one parent, and addView throws if the ad is still attached to an
        // earlier row.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
