/*
 * Fetches the home-page configuration and shows it as one RecyclerView of stacked sections: a
 * banner carousel, two scrolling text tickers, and a title plus a list or a two-column grid for
 * each section. loadData asks the service on an IO thread and handles the result on the main
 * thread, where showData either shows the error views or calls buildViews. buildViews turns the
 * stored homeData into an ordered list of delegate adapters and hands it to one DelegateAdapter.
 * onViewInflated must run before any result arrives, because it creates the adapter list and the
 * DelegateAdapter that buildViews fills. Every time the tab becomes visible, or the error image is
 * tapped, the data is fetched again and all adapters are rebuilt.
 */
package com.renvovio.bbc.main.home2;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.base.common.page.base.BaseInflatePageFragment;
import com.dalnelin.CachedViewHolder;
import com.g.net.ApiServiceFactory;
import com.renvovio.bbc.R;
import com.renvovio.bbc.banner.BannerImageHelper;
import com.renvovio.bbc.banner.BannerImageLoader;
import com.renvovio.bbc.main.home2.adapter.HomeConfigDelegateAdapter;
import com.renvovio.bbc.main.home2.api.HomeConfigService;
import com.renvovio.bbc.main.home2.api.HomeData;
import com.renvovio.bbc.webview.CustomWebViewActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeTabFragment2 extends BaseInflatePageFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.net_error)
    ImageView mNetError;
    @BindView(R.id.tv_load_error)
    TextView mLoadError;
    /**
     * Last non-null configuration received; the bind callbacks read it when a row binds, not when
     * the adapters are built.
     */
    private HomeData homeData;
    /**
     * Ordered sub-adapters; their order here is the on-screen order of the sections.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;

    public HomeTabFragment2() {}


    /**
     * A null result counts as a failure and shows both error views, leaving the previous homeData
     * and adapters in place.
     */
    private void showData(HomeData data) {
        hideProgress();
        if (data!=null) {
            homeData=data;
            mLoadError.setVisibility(View.GONE);
            mNetError.setVisibility(View.GONE);
            buildViews();
        } else {

            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the request is subscribed; only the progress bar changes, and the Disposable is
     * not kept.
     */
    private void showLoading(Disposable disposable) {
        showProgress();
    }


    /**
     * After a failure the error image stays visible, and tapping it runs onRetryClick.
     */
    private void showError(Throwable throwable) {
        Log.d("HomeTabFragment2",throwable.toString());
        hideProgress();
        mLoadError.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: each build starts from no adapters and appends to them, so the banner comes
     * first, then news, then the sections in their fetched order.
     */
    private void buildViews() {
        // buildViews runs on every successful load, so without this clear each load would append a
        // second copy of every section.
        adapters.clear();
        buildBannerAdapter();
        buildNewsAdapter();
        buildSectionAdapters();
        // Replaces the DelegateAdapter's whole adapter set with the freshly built list.
        delegateAdapter.setAdapters(adapters);
    }

    @SuppressWarnings("unchecked")
    private void buildBannerAdapter() {
        // Three lists kept in step, so index i in each refers to the same banner; an empty banner
        // list leaves all three empty.
        final ArrayList imageUrls = new ArrayList();
        final ArrayList titles = new ArrayList();
        final ArrayList urls = new ArrayList();
        for (int i = 0; i < homeData.getData().getBanners().size(); i++) {
            HomeData.HomeContent.BannerItem bannerItem = homeData.getData().getBanners().get(i);
            imageUrls.add(bannerItem.getImageUrl());
            titles.add(bannerItem.getTitle());
            urls.add(bannerItem.getUrl());
        }
        // One row; the section adapters pass their item count in the same position, and bindItem's
        // position indexes into that count.
        HomeConfigDelegateAdapter bannerAdapter = new HomeConfigDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.vlayout_banner, 1, 1) {
            @Override
            public void bindItem(final CachedViewHolder holder, int position) {
                super.bindItem(holder, position);
                Banner banner = holder.findView(R.id.banner);
                banner.setBannerStyle(5);
                //设置图片加载器
                banner.setImageLoader(new BannerImageLoader());
                //设置图片网址或地址的集合
                banner.setImages(imageUrls);
                //设置轮播图的标题集合
                banner.setBannerTitles(titles);
                banner.isAutoPlay(true);
                //设置轮播间隔时间
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(7);
                // start comes after images, titles and timing are set, so the carousel begins with
                // that configuration.
                banner.start();
                // banner clicks are not handled
                banner.setOnBannerListener(bannerPosition -> {
                });
            }
        };
        adapters.add(bannerAdapter);
    }

    @SuppressWarnings("unchecked")
    private void buildNewsAdapter() {

        // Takes at most the first two news items and two notices of the first news group.
        List titles = new ArrayList();
        List notices = new ArrayList();

        // At most two titles are taken: five news items give two, one gives one, none gives an
        // empty ticker. getNewsGroups().get(0) needs at least one news group.
        for (int i = 0; i < Math.min(2, homeData.getData().getNewsGroups().get(0).getNewsList().size()); i++) {
            titles.add(homeData.getData().getNewsGroups().get(0).getNewsList().get(i).getTitle());
        }

        // notices holds the notice titles; the link is looked up by position in openNotice.
        for (int i = 0; i < Math.min(2, homeData.getData().getNewsGroups().get(0).getNoticeList().size()); i++) {
            notices.add(homeData.getData().getNewsGroups().get(0).getNoticeList().get(i).getTitle());
        }

        // One row that holds both tickers.
        HomeConfigDelegateAdapter newsAdapter = new HomeConfigDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.vlayout_news, 1, 3) {
            @Override
            public void bindItem(final CachedViewHolder holder, int position) {
                super.bindItem(holder, position);
                MarqueeView marqueeView1 = holder.findView(R.id.marqueeView1);
                MarqueeView marqueeView2 = holder.findView(R.id.marqueeView2);
                marqueeView1.startWithList(titles);
                marqueeView2.startWithList(notices);
                marqueeView1.startWithList(titles, R.anim.anim_bottom_in, R.anim.anim_top_out);
                marqueeView2.startWithList(notices, R.anim.anim_bottom_in, R.anim.anim_top_out);
                // itemPosition indexes the list the marquee shows, so it picks the news item or
                // notice at that same index.
                marqueeView1.setOnItemClickListener((itemPosition, textView) -> openNews(titles, itemPosition, textView));
                marqueeView2.setOnItemClickListener((itemPosition, textView) -> openNotice(notices, itemPosition, textView));
            }


            // position indexes titles, which was filled from the start of newsList in order, so
            // newsList.get(position) is the clicked item; the URL and the title open in the web
            // view.
            private void openNews(List titles, int position, TextView textView) {
                String url = homeData.getData().getNewsGroups().get(0).getNewsList().get(position).getUrl();
                CustomWebViewActivity.start(HomeTabFragment2.this.getContext(), url,(String)titles.get(position));
            }

            // Same lookup as openNews, but against noticeList, which notices was built from.
            private void openNotice(List notices, int position, TextView textView) {
                String url = homeData.getData().getNewsGroups().get(0).getNoticeList().get(position).getUrl();
                CustomWebViewActivity.start(HomeTabFragment2.this.getContext(), url,(String)notices.get(position));
            }
        };
        adapters.add(newsAdapter);
    }

    /**
     * For each section this adds a title adapter, then a list adapter if type is 0 or a grid
     * adapter if type is 1; a section of any other type shows only its title.
     */
    private void buildSectionAdapters() {
        for (int i = 0; i < homeData.getData().getSections().size(); i++) {
            // A final copy of the loop index that the anonymous adapters can capture, since i
            // itself changes on each pass.
            int sectionIndex = i;
            HomeConfigDelegateAdapter titleAdapter = new HomeConfigDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.vlayout_title, 1, 4) {
                @Override
                public void bindItem(final CachedViewHolder holder, int position) {
                    super.bindItem(holder, position);
                    TextView tvTitle = holder.findView(R.id.title);
                    // The header is read at bind time from homeData, so a rebind after a new load
                    // shows the new title.
                    tvTitle.setText(homeData.getData().getSections().get(sectionIndex).getHeader().getTitle());

                }
            };
            adapters.add(titleAdapter);

            if (homeData.getData().getSections().get(i).getType() == 0) {
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(4);
                linearLayoutHelper.setMargin(0, 0, 0, 0);
                linearLayoutHelper.setPadding(0, 0, 0, 0);
                linearLayoutHelper.setBgColor(Color.WHITE);

                // One row per item in the section; bindItem's position indexes getItems().
                HomeConfigDelegateAdapter linearAdapter = new HomeConfigDelegateAdapter(getContext(), linearLayoutHelper, R.layout.vlayout_linear, homeData.getData().getSections().get(i).getItems().size(), 6) {
                    @Override
                    public void bindItem(final CachedViewHolder holder, int position) {
                        super.bindItem(holder, position);
                        ImageView imageView = holder.findView(R.id.image);
                        TextView titleTv = holder.findView(R.id.title);
                        TextView totalTv = holder.findView(R.id.total);
                        String name = homeData.getData().getSections().get(sectionIndex).getItems().get(position).getName();
                        titleTv.setText(name);
                        // Fills the total_number string template with the item's total.
                        totalTv.setText(String.format(HomeTabFragment2.this.getString(R.string.total_number),homeData.getData().getSections().get(sectionIndex).getItems().get(position).getTotal()));
                        BannerImageHelper.loadBannerImage(HomeTabFragment2.this.getContext(), homeData.getData().getSections().get(sectionIndex).getItems().get(position).getImageUrl(), imageView);
                        holder.itemView.setOnClickListener(v -> {
                            // the encoded name is not used further
                            try {
                                URLEncoder.encode(name, "utf-8");
                            } catch (UnsupportedEncodingException ex) {
                                ex.printStackTrace();
                            }
                        });
                    }
                };
                adapters.add(linearAdapter);
            }

            if (homeData.getData().getSections().get(i).getType() == 1) {
                // Two columns: for example, six items fill three rows.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setMargin(0, 0, 0, 0);
                gridLayoutHelper.setPadding(0, 0, 0, 0);
                gridLayoutHelper.setVGap(0);
                gridLayoutHelper.setHGap(0);
                gridLayoutHelper.setBgColor(Color.WHITE);
                // Lets items in a row with fewer than two items stretch across the free space, so
                // with three items the last one spans the width.
                gridLayoutHelper.setAutoExpand(true);

                // One cell per item in the section; position indexes getItems() just as in the
                // list adapter.
                HomeConfigDelegateAdapter gridAdapter = new HomeConfigDelegateAdapter(getContext(), gridLayoutHelper, R.layout.vlayout_grid, homeData.getData().getSections().get(i).getItems().size(), 5) {
                    @Override
                    public void bindItem(final CachedViewHolder holder, int position) {
                        super.bindItem(holder, position);
                        ImageView imageView = holder.findView(R.id.image);
                        TextView titleTv = holder.findView(R.id.title);
                        String name = homeData.getData().getSections().get(sectionIndex).getItems().get(position).getName();
                        titleTv.setText(name);
                        BannerImageHelper.loadBannerImage(HomeTabFragment2.this.getContext(), homeData.getData().getSections().get(sectionIndex).getItems().get(position).getImageUrl(), imageView);
                        holder.itemView.setOnClickListener(v -> {
                            // the encoded name is not used further
                            try {
                                URLEncoder.encode(name, "utf-8");
                            } catch (UnsupportedEncodingException ex) {
                                ex.printStackTrace();
                            }
                        });
                    }
                };
                adapters.add(gridAdapter);
            }
        }
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the error views and shows the progress bar at once, before the new request is
     * subscribed.
     */
    private void onRetryClick(View v) {
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
        showProgress();
        loadData();
    }


    /**
     * Each time the tab becomes visible it fetches again, and a successful result rebuilds every
     * adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            loadData();
        }

    }

    /**
     * Creates the service on each call; results and errors arrive on the main thread, where they
     * may touch the views.
     */
    public void loadData() {
        HomeConfigService api = ApiServiceFactory.getInstance().create(HomeConfigService.class);
        api.fetchHomeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::showData, this::showError);
    }

    @Override
    protected void onViewInflated(View view) {
        // DelegateAdapter lays its sub-adapters out through this VirtualLayoutManager, so both are
        // given the same instance.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 40);
        mRecyclerView.setRecycledViewPool(viewPool);
        adapters = new LinkedList<>();
        // The adapters list starts empty, so the RecyclerView shows nothing until the first
        // successful load.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(delegateAdapter);
        // The error image doubles as the retry button.
        mNetError.setOnClickListener(this::onRetryClick);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this page; it must hold the four views bound by id above.
        return R.layout.fragment_main_tab2;
    }


}
