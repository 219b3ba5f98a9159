/*
 * Shows a swipeable full-screen gallery of image URLs passed in through an Intent, with a row of
 * dots marking the current page. start packs the URL list and the first page index into the extras
 * "imgurls" and "position". onCreate then inflates the layout, and initPager reads those extras
 * back, hands the URLs to the inner adapter and wires a page listener. Each page is inflated on
 * demand and loads its image through Glide into a PhotoView, with a spinner shown until the load
 * ends. Tapping a photo or pressing back closes the screen, and guideViews is filled by
 * addGuideDots and read by the page listener.
 */
package com.base.common.bigImageView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.base.common.ResourceIds;
import com.base.common.ui.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImagePagerActivity extends AppCompatActivity {
    /**
     * One dot view per URL in page order, so index i here always pairs with pager page i.
     */
    private List<View> guideViews = new ArrayList();
    private LinearLayout guideGroup;

    /**
     * The list is copied into a new ArrayList because putStringArrayListExtra only accepts that
     * type; position is not range-checked here, and the fade animations replace the default
     * transition for this launch.
     */
    public static void start(Activity context, List<String> list, int position) {
        Intent intent = new Intent(context, BigImagePagerActivity.class);
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(list));
        intent.putExtra("position", position);
        context.startActivity(intent);
        context.overridePendingTransition(ResourceIds.AnimRes.fade_in, ResourceIds.AnimRes.fade_out);
    }

    /**
     * Does nothing for a null or empty list, so zero images give zero dots; for 3 URLs and
     * position 1 it adds dots unselected, selected, unselected, each 10 px to the right of the
     * previous one.
     */
    private void addGuideDots(LinearLayout llGudieGroup, int position, ArrayList<String> imgurls) {
        if (imgurls != null && imgurls.size() > 0) {
            this.guideViews.clear();

            for (int i = 0; i < imgurls.size(); ++i) {
                View guideView = new View(this);
                guideView.setBackgroundResource(ResourceIds.DrawableRes.selector_guide_bg);
                // The selected flag is what switches the selector background between its two
                // looks.
                guideView.setSelected(i == position);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenIds.gudieview_width), this.getResources().getDimensionPixelSize(ResourceIds.DimenIds.gudieview_heigh));
                layoutParams.setMargins(10, 0, 0, 0);
                llGudieGroup.addView(guideView, layoutParams);
                this.guideViews.add(guideView);
            }

        }
    }

    public void initPager() {
        // The view is cast to ViewPagerFixed but used through the type ViewPager.
        ViewPager pager = (ViewPagerFixed)this.findViewById(ResourceIds.IdRes.pager);
        this.guideGroup = this.findViewById(ResourceIds.IdRes.guideGroup);
        // Falls back to the first page when no position extra was sent.
        int position = this.getIntent().getIntExtra("position", 0);
        ArrayList<String> imgurls = this.getIntent().getStringArrayListExtra("imgurls");
        BigImagePagerActivity.ImagePagerAdapter pagerAdapter = new BigImagePagerActivity.ImagePagerAdapter(this);
        // setImages ignores null, so a missing extra leaves the empty default list and getCount
        // returns 0.
        pagerAdapter.setImages(imgurls);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Marks only the dot at the new page as selected and clears the others; a position
            // past the last dot clears them all.
            public void onPageSelected(int position) {
                for(int i = 0; i < BigImagePagerActivity.this.guideViews.size(); ++i) {
                    BigImagePagerActivity.this.guideViews.get(i).setSelected(i == position);
                }

            }
        });
        // Runs before the dots exist, so any onPageSelected fired here finds guideViews empty, and
        // the first dot state comes from the i == position check in addGuideDots.
        pager.setCurrentItem(position);
        this.addGuideDots(this.guideGroup, position, imgurls);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.LayoutRes.act_image_pager);
        this.initPager();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The fade transition is set right after finish so it applies to this exit, and
                // returning true keeps the default back handling from also running.
                this.finish();
                this.overridePendingTransition(ResourceIds.AnimRes.fade_in, ResourceIds.AnimRes.fade_out);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a fresh page view each time ViewPager asks and removes it again in destroyItem; the
     * page view itself serves as the key object.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<String> images = new ArrayList();
        private LayoutInflater inflater;
        private Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * instantiateItem returns the view as the key, so matching is a plain equality test on the
         * view.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No adapter state is saved, and restoreState ignores whatever it is given.
         */
        public Parcelable saveState() {
            return null;
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        public int getCount() {
            return this.images == null ? 0 : this.images.size();
        }

        /**
         * The root of item_pager_image must be a FrameLayout, because the spinner is added to it
         * by cast; the page is added to the container before it is returned.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = this.inflater.inflate(ResourceIds.LayoutRes.item_pager_image, container, false);
            if (imageLayout != null) {
                PhotoView imageView = imageLayout.findViewById(ResourceIds.IdRes.image);
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    public void onPhotoTap(View view, float x, float y) {
                        BigImagePagerActivity.this.finish();
                    }
                });
                // The spinner is created per page in code and centered over the image.
                final ProgressBar spinner = new ProgressBar(ImagePagerAdapter.this.context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                spinner.setLayoutParams(layoutParams);
                ((FrameLayout) imageLayout).addView(spinner);
                String imgurl = this.images.get(position);
                spinner.setVisibility(View.VISIBLE);
                // The thumbnail(0.1F) call first shows a preview at a tenth of the target size,
                // error swaps in the empty-picture drawable on failure, and ALL caches both the
                // source and the resized result on disk.
                Glide.with(this.context).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).error(ResourceIds.DrawableRes.ic_empty_picture).thumbnail(0.1F).listener(new RequestListener<String, GlideDrawable>() {
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        spinner.setVisibility(View.GONE);
                        // Returning false from either callback lets Glide go on and set the image
                        // or error drawable itself.
                        return false;
                    }

                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        spinner.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
                container.addView(imageLayout, 0);
            }

            return imageLayout;
        }

        public void setImages(List<String> images) {
            if (images != null) {
                this.images = images;
            }

        }
    }
}
