/*
 * Ad row for the chapter list. Construction binds container and the placeholder group, builds a
 * skeleton over that group, and obtains a template ad worker that renders into container.
 * ChapterAdapter then calls one of two methods: showAd, which lets the worker fetch and display an
 * ad by placement id, or attachAdView, which takes a view already produced by the shared news
 * feed. The placeholder group is hidden when the worker reports a load or when a view is attached.
 */
package com.renvovio.bbc.main.book.chapter.viewHolder;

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
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdViewHolder extends BaseViewHolder {

    private final String placementId = "YOUR_PLACEMENT_ID";
    private final int defaultPadding = 0;
    private final String logTag = "AdViewHolder";
    private IAdWorker adWorker;
    private int padding;
    @BindView(R.id.ad_root_content_skeleton)
    ViewGroup mAdContainerSkeleton;
    @BindView(R.id.container)
    ViewGroup container;
    private Skeleton skeleton;
    private Context context;

    public AdViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Must come before the skeleton and loadAd, which read container and mAdContainerSkeleton,
        // and this binding is what fills them.
        ButterKnife.bind(this, itemView);

        skeleton = SkeletonBuilder.newBuilder(mAdContainerSkeleton)
                .setLayoutId(R.layout.item_ad)
                .setAngle(45).setDuration(1600)
                .setColor(R.color.white)
                .build();
        loadAd();

        itemView.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                        try {
                            // Recycles the worker each time the row leaves the window; the attach
                            // hook is empty, so nothing reloads it when the row returns.
                            adWorker.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * If the factory throws, adWorker stays null. showAd and the detach hook then do nothing past
     * their catch blocks, while attachAdView still swaps in the given view and hides the
     * placeholder.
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
                                                           // Fires only for ads the worker loads itself; feed
                                                           // views reach the placeholder through attachAdView
                                                           // instead.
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
        // Always 0, the value showAd later applies to every side of container.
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


    public void attachAdView(View view) {
        try {
            // Releases whatever the worker was showing before the feed view replaces all of
            // container's children.
            adWorker.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.removeAllViews();
        container.addView(view);
        mAdContainerSkeleton.setVisibility(View.GONE);
    }

}
