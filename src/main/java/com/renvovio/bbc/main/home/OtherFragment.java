/*
 * Shows a list of home articles in a RecyclerView, fetched by loadData for the page index passed
 * in the fragment arguments. onCreate turns the "page_index" argument into the pageIndex string,
 * initViews wires up the list, the adapter and the retry tap, and loadInitialData starts the first
 * request. loadData runs the request on an IO thread and handles the result on the main thread. It
 * shows or hides the progress bar and the two error views; tapping the error image hides them and
 * calls loadData again.
 */
package com.renvovio.bbc.main.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.app.fragment.BaseFragment;
import com.base.common.data.ArticleStore;
import com.renvovio.bbc.R;
import com.renvovio.bbc.listener.EndlessScrollListener;
import com.renvovio.bbc.net.api.ApiService;
import com.renvovio.bbc.bean.BBCHomeList;
import com.renvovio.bbc.main.home.adapter.BBCAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 其他
 */

public class OtherFragment extends BaseFragment {

  private LinearLayoutManager layoutManager;
  private EndlessScrollListener scrollListener;

  private boolean isLoading = false;
  private int currentPage = 0;
  private int pageSize = 0;
  /**
   * Stays empty when the fragment has no arguments; otherwise it holds the "page_index" integer as
   * text and is sent as the last request argument.
   */
  public String pageIndex="";

  private BBCAdapter adapter;
  private BBCHomeList homeList;

  @BindView(R.id.recyclerView) RecyclerView mRecycleView;
  @BindView(R.id.pb_loading) ProgressBar mProgressBar;
  @BindView(R.id.net_error) ImageView mNetError;
  @BindView(R.id.tv_load_error) TextView mLoadError;

  @Override public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override public void loadInitialData() {
    loadData();
  }

  @Override protected void initViews(View view) {
    layoutManager = new LinearLayoutManager(getActivity());
    mRecycleView.setLayoutManager(layoutManager);
    mRecycleView.setHasFixedSize(true);
    mRecycleView.setItemAnimator(new DefaultItemAnimator());
    // The adapter is built from the homeList field, which nothing in this class assigns, so the
    // list starts with zero items; results arrive later through adapter.setData.
    adapter = new BBCAdapter(getActivity(),homeList);
    mRecycleView.setAdapter(adapter);
    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int currentPage) {

      }
    };
    mRecycleView.addOnScrollListener(scrollListener);

    mNetError.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
        // Shows progress at once on retry; doOnSubscribe in loadData sets the same visibility
        // again, which changes nothing.
        showProgress();
        loadData();
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
    // Bundle.getInt returns 0 when the key is missing, so arguments without "page_index" give "0";
    // an argument of 3 gives "3".
    pageIndex=String.valueOf(getArguments().getInt("page_index"));
    }
  }

  private void loadData() {
    ApiService.create("http://apps.iyuba.cn")
        .getHomeList("0", "40",pageIndex)

        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          // Runs when the subscription starts, on the subscribing thread, so the progress bar
          // appears before the network call begins.
          @Override public void call() {
            showProgress();
          }
        })
        .map(new Func1<BBCHomeList, BBCHomeList>() {
          @Override public BBCHomeList call(BBCHomeList homeList) {
            return homeList;
          }
        })
        .subscribe(new Action1<BBCHomeList>() {
          @Override public void call(BBCHomeList homeList) {
            // The response is stored before its data is checked, so a reply with null data is
            // stored as well.
            ArticleStore.save(homeList);
            hideProgress();
            // A reply with null data is handled like a failed request: the error text and retry
            // image appear, and the adapter keeps its current items.
            if (homeList.getData() == null) {
              mLoadError.setVisibility(View.VISIBLE);
              mNetError.setVisibility(View.VISIBLE);
            } else {
              adapter.setData(homeList);
              mLoadError.setVisibility(View.GONE);
              mNetError.setVisibility(View.GONE);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // Request errors end here; the progress bar is hidden so it does not stay visible
            // after a failure.
            hideProgress();
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
          }
        });
  }

  private void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    mProgressBar.setVisibility(View.GONE);
  }
}
