/*
 * Shows a feed of QiangYu posts fetched from Bmob 30 at a time, newest first. onCreate builds the
 * views and runs the first loadData, and the list's load-more callback runs it again for each next
 * page. items is the same list the HomeAdapter draws, so adding to it and notifying redraws the
 * feed. page picks the skip offset and is stepped back when a load brings nothing.
 */
package com.evvevio.bmob;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.home.adapter.HomeAdapter;
import com.evvevio.bmob.service.BmobManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    private LinearLayoutManager layoutManager;
    private ArrayList<QiangYu> items;
    private HomeAdapter adapter;
    private IRecyclerView recyclerView;

    public enum LoadMode {
        REFRESH, LOAD_MORE
    };
    private ProgressBar loadingBar;
    private TextView errorText;
    private ImageView errorImage;
    /**
     * Index of the next page to fetch. loadData increments it while building the query and
     * decrements it when the fetch fails or returns nothing.
     */
    private int page;
    /**
     * Decides in the callback whether existing items are cleared before new ones are added. It
     * starts as LOAD_MORE, which appends.
     */
    private LoadMode loadMode = LoadMode.LOAD_MORE;

    /**
     * Hides the error views and fetches again. Since the failed load stepped page back, the same
     * offset is requested.
     */
    private void onRetryClick(View view) {
        errorText.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        loadData();
    }

    private void loadNextPage() {
        loadData();
    }

    public void loadData() {
        showLoadState(1);
        BmobQuery<QiangYu> bmobQiangYuBmobQuery = new BmobQuery<QiangYu>();
        bmobQiangYuBmobQuery.order("-createdAt");
        bmobQiangYuBmobQuery.setLimit(30);
        bmobQiangYuBmobQuery.addWhereLessThan("createdAt", new BmobDate(new Date(System.currentTimeMillis())));
        // The offset is read before the increment: with page 0 it skips 0 and page becomes 1, so
        // the next call skips 30.
        bmobQiangYuBmobQuery.setSkip((page++) * 30);
        bmobQiangYuBmobQuery.include("author");
        bmobQiangYuBmobQuery.findObjects(new FindListener<QiangYu>() {
            @Override
            public void done(List<QiangYu> list, BmobException e) {
                if (e == null ) {
                    // An empty page, or one whose last entry is null, adds nothing. It also
                    // returns page to its previous value, so the next scroll asks for the same
                    // offset.
                    if(list.size() != 0 && list.get(list.size()-1) != null){
                        if(loadMode == LoadMode.REFRESH) {
                            items.clear();
                        }
                        if(BmobManager.getInstance().getCurrentUser() != null)
                            list = ContentFilter.getInstance(HomeActivity.this).fillFavoriteFlags(list);
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        page--;
                    }
                    showLoadState(2);
                }else {
                    page--;
                    showLoadState(3);
                }
            }
        });
    }

    /**
     * State 1 marks a request starting, 2 a success and 3 a failure; other values change nothing.
     * The spinner and error views only appear while items is empty, so a later page loading or
     * failing leaves the visible list uncovered.
     */
    public void showLoadState(int state) {
        switch (state) {
            case 1:
                if(items.size() == 0)
                    loadingBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                break;
            case 2:
                errorText.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                break;
            case 3:
                if(items.size() == 0) {
                    errorText.setVisibility(View.VISIBLE);
                    errorImage.setVisibility(View.VISIBLE);
                }
                loadingBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        page = 0;

        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        errorImage = (ImageView) findViewById(R.id.net_error);
        errorText = (TextView) findViewById(R.id.tv_load_error);
        errorImage.setOnClickListener(v->{this.onRetryClick(v);});

        recyclerView = (IRecyclerView) findViewById(R.id.irc);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new HomeAdapter(this, items);
        recyclerView.setAdapter(adapter);

        if(items.size() == 0){
            loadData();
        }

        recyclerView.setOnLoadMoreListener(() ->{
            loadNextPage();
                }
        );
    }
}
