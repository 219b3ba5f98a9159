package com.g.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.ref.WeakReference;

/**
 * One pending ad: the type and container it was requested for, the worker created for it, and a
 * weak reference to its context.
 */
public class AdSlot {

    /**
     * 广告位
     */
    public AdType type;

    /**
     * 来源
     */
    private WeakReference<Context> contextRef;


    /**
     * 展示的布局
     */
    public ViewGroup container;

    /**
     * IAdWorker 类
     */
    private IAdWorker adWorker = null;


    /**
     * 构造函数
     * @param context
     * @param container
     * @param type
     */
    public AdSlot(Context context, ViewGroup container, AdType type) {
        // The container still holds the Context, so AdManager drops the queues of destroyed
        // activities.
        contextRef = new WeakReference<>(context);

        this.container = container;
        this.type = type;
    }

    public IAdWorker getAdWorker() {
        return adWorker;
    }

    public void setAdWorker(IAdWorker adWorker) {
        this.adWorker = adWorker;
    }

    public Context getContext() {
        // The constructor always sets contextRef, so null here means the context was collected.
        return contextRef == null ? null : contextRef.get();
    }
}
