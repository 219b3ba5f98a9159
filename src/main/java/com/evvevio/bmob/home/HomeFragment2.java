/*
 * Shows the home feed: a paged list of QiangYu posts fetched from Bmob, newest first and 30 per
 * page, with pull-to-refresh, load-more and a tappable retry image. initViews connects the
 * recycler to a HomeAdapter that shares the items list, then loads the first page. loadNextPage
 * and refresh both go through loadData, which advances page before the query and steps it back
 * when a page comes back empty or fails. loadMode tells the callback whether to clear items first,
 * and showState switches the spinner and error views around each request.
 */
package com.evvevio.bmob.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.evvevio.bmob.HomeActivity;
import com.evvevio.bmob.ResourceIds;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.home.adapter.HomeAdapter;
import com.evvevio.bmob.service.BmobManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment2 extends Fragment {

    private View rootView;
    private ProgressBar progressBar;
    private IRecyclerView recyclerView;
    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageView errorImage;
    private TextView errorText;

    /**
     * The same list instance is handed to HomeAdapter, so adding to it or clearing it here changes
     * what the adapter shows once notifyDataSetChanged runs.
     */
    private ArrayList<QiangYu> items;

    /**
     * Index of the next page to request; loadData multiplies it by 30 to get the skip offset.
     */
    private int page;

    /**
     * Only REFRESH changes behaviour: the next non-empty result clears items first and then sets
     * this back to LOAD_MORE.
     */
    private HomeActivity.LoadMode loadMode = HomeActivity.LoadMode.LOAD_MORE;

    public static HomeFragment2 newInstance() {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadNextPage() {
        // loadData() advances the page itself
        loadData();
    }

    private void initViews(View rootView) {
        page = 0;
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.ViewIds.pb_loading);
        errorImage = (ImageView) rootView.findViewById(ResourceIds.ViewIds.net_error);
        errorText = (TextView)rootView.findViewById(ResourceIds.ViewIds.tv_load_error);
        errorImage.setOnClickListener(this::onRetryClick);
        recyclerView = (IRecyclerView) rootView.findViewById(ResourceIds.ViewIds.irc);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new HomeAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        if (items.size() == 0) {
            loadData();
        }


        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);

        recyclerView.setOnRefreshListener(this::refresh);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * After a failure loadData has already stepped page back, so this retry asks for the same page
     * again.
     */
    private void onRetryClick(View v) {
        errorText.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        showLoading();
        loadData();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The old rows stay visible until the refreshed first page arrives. If that request fails
        // or returns nothing, loadMode stays REFRESH, so a later non-empty result still clears the
        // list.
        page = 0;
        loadMode = HomeActivity.LoadMode.REFRESH;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.LayoutIds.activity_home, container, false);
        initViews(rootView);
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        return rootView;
    }

    public void loadData() {
        showState(1);
        BmobQuery<QiangYu> query = new BmobQuery<>();
        query.order("-createdAt");
        query.setLimit(30);
        // Only posts created before the moment of this call are matched; the cutoff is taken again
        // on every load.
        query.addWhereLessThan("createdAt", new BmobDate(new Date(System.currentTimeMillis())));
        // The skip uses page before the increment: with page 0 the offset is 0 and page becomes 1;
        // the next call skips 30 and leaves page at 2.
        query.setSkip(page++ * 30);
        query.include("author");
        query.findObjects(new FindListener<QiangYu>() {
            @Override
            public void done(List<QiangYu> data, BmobException e) {
                if (e == null) {
                    // An empty page, or one whose last entry is null, is treated as the end of the
                    // feed. page is stepped back so the next load-more asks for the same offset
                    // again.
                    if (data.size() == 0 || data.get(data.size() - 1) == null) {
                        page--;
                    } else {
                        // The list is only cleared when loadMode is REFRESH, set by refresh() until
                        // its first page arrives; every other result is appended.
                        if (loadMode == HomeActivity.LoadMode.REFRESH) {
                            items.clear();
                            loadMode = HomeActivity.LoadMode.LOAD_MORE;
                        }
                        List<QiangYu> list = data;
                        // Favourite flags are filled in only for a logged-in user; otherwise the
                        // posts are appended as returned.
                        boolean isLoggedIn = BmobManager.getInstance().getCurrentUser() != null;
                        if (isLoggedIn) {
                            ContentFilter filter = ContentFilter.getInstance(getActivity());
                            list = filter.fillFavoriteFlags(data);
                        }
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    showState(2);
                } else {
                    // Undoes the increment made before the query, so a retry or load-more repeats
                    // the failed page.
                    page--;
                    showState(3);
                }
            }
        });
    }

    /**
     * 根据状态显示相关界面
     */
    public void showState(int state) {
        // 1 means a request is starting, 2 that it succeeded (with or without new rows), and 3
        // that it failed; other values change nothing.
        switch (state) {
            case 1:
                //空数据、刷新时默认显示，非空数据则不显示
                if (items.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                errorText.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                break;
            case 2:
                //隐藏所有状态
                errorText.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case 3:
                //只有空数据时显示网络错误界面
                if (items.size() == 0) {
                    errorText.setVisibility(View.VISIBLE);
                    errorImage.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
