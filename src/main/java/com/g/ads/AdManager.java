/*
 * Keeps per-Context queues of preloaded ad slots and a queue of cached reward-video workers on top
 * of the Mimo ad SDK. loadAd creates a worker through AdWorkerFactory and wraps it, with its
 * Context, container and type, in an AdSlot. It then appends the slot to that Context's queue, and
 * a failed request removes the slot again. showAd takes the oldest slot for a Context, calls
 * loadAndShow on its worker and at once loads a replacement of the same type into the same
 * container. getRewardVideoAd hands out a cached reward-video worker and refills the cache through
 * cacheRewardVideoAd when the cache becomes empty.
 */
package com.g.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.base.common.BaseApplication;
import com.base.common.util.Logger;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A single process-wide instance holds the queues, keyed by the Context object itself, so slots
 * loaded for different Activities never mix.
 */
public class AdManager {
    /**
     * 日志tag
     */
    private final String tag = "AdShowHelper";

    /**
     * IAdWorker 类
     */
    private IAdWorker adWorker;

    /**
     * 广告缓存，按 Context 存放待展示的广告
     */
    private ConcurrentHashMap<Context, LinkedBlockingQueue<AdSlot>> queues = new ConcurrentHashMap<>();

    /**
     * 激励视频广告的缓存
     */
    private LinkedBlockingQueue<IRewardVideoAdWorker> rewardVideoCache = new LinkedBlockingQueue<>();

    /**
     * 激励视频缓存失败后已连续重试的次数
     */
    private int rewardVideoRetries = 0;


    private AdManager() {

    }

    /**
     * Lazy holder: INSTANCE is created on the first getInstance call, and class initialization
     * makes that happen once across threads.
     */
    private static class SingletonHolder {
        public static AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Appends a slot to the queue of its Context, creating the queue on first use. The put
     * afterwards stores a new queue, or stores an existing one back under the same key.
     */
    private void addToQueue(AdSlot adSlot) {
        // Queues of destroyed activities are dropped, since their slots' containers and workers
        // would keep those activities alive.
        for (Context context : queues.keySet()) {
            // isDestroyed needs API 17, so on older devices this loop never drops a queue.
            if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && ((Activity) context).isDestroyed()) {
                // Removing while iterating keySet is allowed here, because ConcurrentHashMap
                // iterators are weakly consistent and do not throw
                // ConcurrentModificationException.
                queues.remove(context);
            }
        }
        LinkedBlockingQueue<AdSlot> queue = queues.get(adSlot.getContext());
        if (queue == null) {
            queue = new LinkedBlockingQueue<>();
        }
        queue.add(adSlot);
        queues.put(adSlot.getContext(), queue);
    }

    /**
     * AdSlot does not override equals, so queue.remove finds the slot by identity. If showAd
     * already polled the slot, nothing changes.
     */
    private void removeFromQueue(AdSlot adSlot) {
        LinkedBlockingQueue<AdSlot> queue = queues.get(adSlot.getContext());
        if (queue == null) {
            return;
        }
        queue.remove(adSlot);
        queues.put(adSlot.getContext(), queue);
    }



    /**
     * Loads a fresh slot with the same Context, container and type, so each slot that showAd takes
     * is replaced by one newly queued slot.
     */
    private void reloadAd(final AdSlot adSlot) {
        loadAd(adSlot.getContext(), adSlot.container, adSlot.type);
    }

    /**
     * 展示广告
     *
     * @param context 上下文
     * @param posId   广告位代码
     * @return IAdWorker 所持有的AdWorker   返回真实的类型可以获取到回调
     */
    public IAdWorker showAd(Context context, String posId) {
        LinkedBlockingQueue<AdSlot> queue = queues.get(context);

        if (queue == null) {
            return null;
        }

        // Slots are served oldest first: after two loadAd calls for the same Context, the first
        // call's worker is shown.
        if (queue.size() > 0) {
            AdSlot adSlot = queue.poll();
            // This local variable shadows the field. The reloadAd call below overwrites the field
            // with the new slot's worker, while this method still returns the shown one.
            IAdWorker adWorker = adSlot.getAdWorker();

            // A null worker means getAdWorker threw during loadAd. That slot has already been
            // polled, so it is dropped without a reload.
            if (adWorker == null) {
                // 错误的ad
                return null;
            }

            // A failure in loadAndShow is only logged; the slot is still reloaded and its worker
            // returned.
            try {
                adWorker.loadAndShow(posId);
            } catch (Exception e) {
                Logger.debug(tag, "load and show error posId = " + posId);
            }

            reloadAd(adSlot);
            return adWorker;
        }

        return null;
    }


    /**
     * 返回激励视频缓存
     *
     * @return 缓存的激励视频广告，没有缓存时返回null
     */
    public IRewardVideoAdWorker getRewardVideoAd(String posId) {
        // An empty cache returns null without starting a refill; only taking the last cached
        // worker triggers one.
        if (rewardVideoCache.size() == 0) {
            return null;
        }

        IRewardVideoAdWorker worker = rewardVideoCache.poll();
        // LinkedBlockingQueue holds no nulls, so poll returns null only when another thread
        // emptied the cache after the size check; a short toast is then shown.
        if (null == worker) {
            Toast.makeText(BaseApplication.getContext(), "\u89e3\u9501\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5", Toast.LENGTH_SHORT).show();
        }

        // With one cached worker, each call that takes it starts exactly one cacheRewardVideoAd
        // with this posId and AD_REWARDED_VIDEO.
        if (rewardVideoCache.size() == 0) {
            // 缓存补全
            cacheRewardVideoAd(posId, AdType.AD_REWARDED_VIDEO);
        }

        return worker;
    }


    /**
     * 加载某个广告
     *
     * @param context
     * @param adType
     * @param container
     */
    public void loadAd(Context context, ViewGroup container, AdType adType) {
        // The slot is created before the worker so that the listener's onAdFailed can remove
        // exactly this slot.
        final AdSlot adSlot = new AdSlot(context, container, adType);
        try {
            adWorker = AdWorkerFactory.getAdWorker(context, container, new MimoAdListener() {
                /**
                 * 接口请求成功时的回调
                 */
                @Override
                public void onAdLoaded(int count) {
                    Logger.error(tag, "onAdLoaded size = " + count);
                }

                /**
                 * 用户点击广告时的回调
                 */
                @Override
                public void onAdClick() {
                    Logger.error(tag, "onAdClick");
                }

                /**
                 * 广告展示时的回调
                 */
                @Override
                public void onAdPresent() {
                    Logger.error(tag, "onAdPresent");
                }

                /**
                 * 广告消失时的回调
                 */
                @Override
                public void onAdDismissed() {
                    Logger.error(tag, "onAdDismissed");
                }

                /**
                 * 广告请求失败的回调
                 *
                 * @param errorCode the ad error code
                 */
                @Override
                public void onAdFailed(String errorCode) {
                    Logger.error(tag, "onAdFailed s = " + errorCode);
                    // Failure removes the slot from its Context's queue. If showAd has already
                    // polled the slot, the queue is unchanged.
                    removeFromQueue(adSlot);
                }

                /**
                 * 激励达成的回调，此处不处理
                 */
                @Override
                public void onStimulateSuccess() {

                }
            }, adType);
        } catch (Exception e) {
            Logger.debug(tag, "AdWorkerFactory.getAdWorker exception");
            // The field must not keep the worker of an earlier slot.
            adWorker = null;
        }

        // 下面根据具体的广告位进行相应配置
        switch (adType) {
            // 浮窗广告
            case AD_FLOAT_AD: {
                // FloatAd.setGravity is a static call, so every float ad gets left-edge,
                // vertically centred placement, applied after its worker is created.
                FloatAd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            break;

            default:
                break;
        }

        adSlot.setAdWorker(adWorker);

        // The slot is queued even when its worker is null; showAd then discards it when it reaches
        // the front.
        addToQueue(adSlot);
    }

    /**
     * 快速缓存一个激励视频广告
     */
    public void cacheRewardVideoAd(String posId, AdType type) {
        Logger.debug(tag, "\u5f00\u59cb\u7f13\u5b58\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a");

        try {
            // The worker is built with the application Context, not an Activity, so cached workers
            // do not refer to any screen.
            IRewardVideoAdWorker videoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(BaseApplication.getContext(), posId, type);
            videoAdWorker.recycle();

            // load is called only when the worker is not ready. The worker is added to the cache
            // right after that call, without waiting for a result.
            if (!videoAdWorker.isReady()) {
                videoAdWorker.load();
            }


            rewardVideoCache.add(videoAdWorker);
            Logger.debug(tag, "\u7f13\u5b58\u6210\u529f\u4e00\u4e2a\u6fc0\u52b1\u5e7f\u544a");
        } catch (Exception e) {
            Logger.debug(tag, "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u7f13\u5b58\u5931\u8d25");
            // Any exception, including one from creating the worker, retries at once with the same
            // arguments, at most 3 times in a row, so a lasting failure cannot overflow the stack.
            if (rewardVideoRetries < 3) {
                // The counter goes up before the nested call and down after it, so it counts only
                // the current chain. With four failures in a row, the first call and three retries
                // run, and the fourth sees 3 and stops. Unwinding returns the counter to 0, so a
                // later call again gets three retries.
                rewardVideoRetries++;
                cacheRewardVideoAd(posId, type);
                rewardVideoRetries--;
            }
        }
    }

}
