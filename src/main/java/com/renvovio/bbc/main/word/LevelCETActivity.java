/*
 * Shows the CET4 or CET6 word list chosen by the category extra, with a side letter bar that jumps
 * through the list. initView reads the category, sets the title and builds the RecyclerView, the
 * adapter and the side bar. initData then reads the matching JSON asset, parses it with Gson into
 * Words objects and posts the adapter update. The category and the adapter are set in initView and
 * used in initData, so initView has to run first. Analytics calls bracket each resume and pause.
 */
package com.renvovio.bbc.main.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.base.common.thread.MainThread;
import com.base.common.ui.SideBar;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.word.adapter.WordAdapter;
import com.renvovio.bbc.main.word.bean.Words;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class LevelCETActivity extends BaseActivity {
    private String category;
    private String json;
    private WordAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.nav_back)
    ImageView mBackView;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    @BindView(R.id.nav_title)
    TextView mTitleView;
    private List<Words> words;

    public static void start(Context context, String category) {
        Intent intent = new Intent(context, LevelCETActivity.class);
        // initView reads this key back. A value other than CET4 or CET6 leaves the title unset and
        // loads no asset.
        intent.putExtra("key_category", category);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This analytics pause report is paired with the resume report in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reads the whole asset as text in the platform default charset and joins the lines with no
     * separator, so line breaks are dropped. On an IOException it prints the trace and returns
     * whatever was read up to that point, which may be nothing.
     */
    public static String readAsset(String assetPath, Context context) {
        StringBuilder assetContent = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(assetPath)));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                assetContent.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetContent.toString();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void scrollToLetter(String key) {
        // A result of -1 means the adapter has no position for the letter, and then the list stays
        // where it is.
        int position = this.mAdapter.positionOfLetter(key);
        if (position != -1) {
            // An offset of 0 puts the matched row flush with the top of the list.
            this.mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_cet;
    }

    @Override
    protected void initData() {
        // category comes from initView. If it is neither value, json stays null, Gson returns null
        // for null input, and words becomes null.
        if (TextUtils.equals("CET4", this.category)) {
            this.json = readAsset("CET4.json", this);
        } else if (TextUtils.equals("CET6", this.category)) {
            this.json = readAsset("CET6.json", this);
        }
        // The anonymous TypeToken subclass keeps the generic List<Words> type, which a plain class
        // literal would lose to erasure.
        Type listType = new TypeToken<List<Words>>() {
        }.getType();
        Gson gson = new Gson();
        this.words = gson.fromJson(this.json, listType);
        // words is assigned before the post, so the posted update sees the parsed list.
        MainThread.post(() -> updateAdapter());
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent the category stays null, and no title or asset is chosen.
            this.category = intent.getStringExtra("key_category");
        }
        this.mBackView.setOnClickListener(view -> onBackClick(view));
        if (TextUtils.equals("CET4", this.category)) {
            this.mTitleView.setText("英语四级词汇表");
        } else if (TextUtils.equals("CET6", this.category)) {
            this.mTitleView.setText("英语六级词汇表");
        }
        this.mLayoutManager = new LinearLayoutManager(this);
        this.mRecycleView.setLayoutManager(this.mLayoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        this.mRecycleView.setHasFixedSize(true);
        this.mRecycleView.setItemAnimator(new DefaultItemAnimator());
        this.mAdapter = new WordAdapter(this.category);
        this.mRecycleView.setAdapter(this.mAdapter);
        this.mSideBar.setTextView(this.mDialog);
        this.mSideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
    }

    private void updateAdapter() {
        this.mAdapter.setWords(this.words);
    }
}
