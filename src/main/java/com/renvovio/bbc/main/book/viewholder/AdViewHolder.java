/*
 * Ad row for the book list, inflated from item_ad by create. Construction binds container and the
 * placeholder group and obtains a template ad worker that renders into container. The caller then
 * uses one of two methods: showAd, which has the worker fetch and display an ad by placement id,
 * or attachAdView, which takes a ready view plus an optional VideoController that is started at
 * once and kept. Detaching the row from the window recycles the worker and pauses that controller.
 */
package com.renvovio.bbc.main.book.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;
import com.drarano.Skeleton;
import com.drarano.SkeletonBuilder;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.VideoController;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdViewHolder extends BaseViewHolder {

    private final String placementId = "YOUR_PLACEMENT_ID";
    private final int defaultPadding = 0;
    private final String logTag = "AdViewHolder";
    private Context context;
    private IAdWorker adWorker;
    private Skeleton skeleton;
    private int padding;
    private VideoController videoController;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.ad_root_content_skeleton)
    ViewGroup mAdContainerSkeleton;

    public AdViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Must come before the skeleton and loadAd, which read container and mAdContainerSkeleton,
        // and this binding is what fills them.
        ButterKnife.bind(this, itemView);
        // The skeleton is built and kept, but this class never reads it.
        skeleton = SkeletonBuilder.newBuilder(mAdContainerSkeleton)
                .setLayoutId(R.layout.item_ad)
                .setAngle(45).setDuration(1600)
                .setColor(R.color.white)
                .build();
        loadAd();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                try {
                    // Runs on every detach; the attach hook is empty, so neither the worker nor a
                    // paused video restarts when the row returns.
                    adWorker.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (videoController != null) {
                    videoController.pause();
                }
            }
        });
    }

    /**
     * Inflates item_ad through inflateItem and wraps it; ad loading already begins inside the
     * constructor.
     */
    public static AdViewHolder create(ViewGroup parent) {
        View root = inflateItem(parent, R.layout.item_ad);
        return new AdViewHolder(root);
    }

    /**
     * If the factory throws, adWorker stays null. showAd and the recycle calls then stop inside
     * their catch blocks, while attachAdView still installs the given view and controller.
     */
    private void loadAd() {
        try {
            adWorker = AdWorkerFactory.getAdWorker(context, container, new MimoAdListener() {
                                                       @Override
                                                       public void onAdPresent() {
                                                       }

                                                       @Override
                                                       public void onAdClick() {
                                                       }

                                                       @Override
                                                       public void onAdDismissed() {
                                                       }

                                                       @Override
                                                       public void onAdFailed(String message) {
                                                       }

                                                       @Override
                                                       public void onAdLoaded(int count) {
                                                           // Fires only for ads the worker loads itself; views
                                                           // passed in reach the placeholder through
                                                           // attachAdView.
                                                           mAdContainerSkeleton.setVisibility(View.GONE);
                                                       }

                                                       @Override
                                                       public void onStimulateSuccess() {
                                                       }
                                                   },
                    AdType.AD_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always 0, the value showAd applies to every side of container.
        padding = defaultPadding;
    }

    public void showAd() {
        try {
            container.setPadding(padding, padding, padding, padding);
            adWorker.loadAndShow(placementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The controller may be null, in which case nothing is started here or paused on detach. A
     * non-null one replaces the previous one.
     */
    public void attachAdView(View view, VideoController videoController) {
        try {
            // Releases whatever the worker was showing before the given view replaces all of
            // container's children.
            adWorker.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.videoController = videoController;
        if (this.videoController != null) {
            this.videoController.start();
        }
        container.removeAllViews();
        container.addView(view);
        mAdContainerSkeleton.setVisibility(View.GONE);
    }

}
