/*
 * Shows one ad slot in a video list. The constructor binds the views, builds a loading skeleton
 * over the placeholder container, and creates an ad worker that renders template ads into
 * container. loadAd then sets the padding and asks the worker to load and show the ad. The
 * skeleton container is hidden when the SDK reports a load, or when replaceContent supplies a
 * ready view. Errors from creating or loading the ad are caught and printed, so a failed row keeps
 * showing the skeleton.
 */
package com.renvovio.bbc.main.video.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.drarano.Skeleton;
import com.drarano.SkeletonBuilder;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdViewHolder extends BaseVideoHolder {
    private final String TAG = "AdViewHolder";
    private Context context;

    //广告SDK
    private final String adId = "YOUR_MIMO_AD_POSITION_ID";
    private IAdWorker adWorker;

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.ad_root_content_skeleton)
    ViewGroup mAdContainerSkeleton;
    private Skeleton skeleton;

    private final int paddingNone = 0;
    private final int paddingSmall = 50;
    private final int paddingLarge = 100;
    private int padding;

    public AdViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Binding must run first, because the skeleton builder and the ad worker both use the
        // bound containers.
        ButterKnife.bind(this, itemView);
        skeleton = SkeletonBuilder.newBuilder(mAdContainerSkeleton).setLayoutId(R.layout.item_ad).setAngle(45).setDuration(1600).setColor(R.color.white).build();
        initAdWorker();

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });

    }


    private void initAdWorker() {
        try {
            // The listener reacts only to a load, by hiding the skeleton, and to a failure, by
            // logging it; the other callbacks do nothing.
            adWorker = AdWorkerFactory.getAdWorker(context, container, new MimoAdListener() {
                @Override
                public void onAdLoaded(int count) {
                    mAdContainerSkeleton.setVisibility(View.GONE);
                }

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(String message) {
                    Logger.debug(TAG, "error :" + message);
                }
            }, AdType.AD_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Padding is fixed at zero here, so each loadAd clears any padding on container.
        padding = paddingNone;
    }

    /*
     * 请求广告
     */
    public void loadAd() {
        try {
            container.setPadding(padding, padding, padding, padding);
            // If creating the worker threw, adWorker is still null, and the exception from this
            // call lands in the catch below.
            adWorker.loadAndShow(adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts in an ad view built elsewhere in place of whatever the worker rendered, and hides the
     * skeleton just as a load would.
     */
    public void replaceContent(View adView) {
        container.removeAllViews();
        container.addView(adView);
        mAdContainerSkeleton.setVisibility(View.GONE);
    }
}
