/*
 * Shows the banner row as a ViewPager whose adapter reads the shared banners list, with one
 * ImageView per page. A page listener and bind keep the title line in step with the page on
 * screen. bind swaps in the list from a BannerItem, asks the adapter to rebuild and jumps back to
 * the first page. The adapter and the listener both index into the same field, so the list is
 * replaced before notifyDataSetChanged runs.
 */
package com.renvovio.bbc.main.home.viewholder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.network.BannerItem;
import com.renvovio.bbc.main.home.viewholder.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row at the top of the first news page: the banner pictures in a pager, with the
 * title of the one shown.
 */
public class BannerViewHolder extends BaseViewHolder<BannerItem> {

    private ViewPager pager;
    private TextView title;
    /**
     * Starts empty, so the adapter reports zero pages until the first bind.
     */
    private List<BannerItem.Banner> banners = new ArrayList<>();

    public BannerViewHolder(View itemView) {
        super(itemView);
        pager = itemView.findViewById(R.id.banner_pager);
        title = itemView.findViewById(R.id.banner_title);
        // The adapter is built once per holder and reads the banners field on every call, so later
        // binds need only notify it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide loads the picture off the main thread and shows the placeholder drawable
                // until it arrives.
                Glide.with(container.getContext()).load(banners.get(position).getPic())
                        .placeholder(R.drawable.placeholder_banner).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title in step when the user swipes; position indexes the same list the
                // adapter counted.
                title.setText(banners.get(position).getTitle());
            }
        });
    }

    public static BannerViewHolder create(ViewGroup parent) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void bind(BannerItem bannerItem, int position) {
        banners = bannerItem.getData().getBanner();
        pager.getAdapter().notifyDataSetChanged();
        // setCurrentItem(0) need not fire onPageSelected when the pager is already on page 0, so
        // the next line sets the first title directly.
        pager.setCurrentItem(0);
        title.setText(banners.get(0).getTitle());
    }
}
