/*
 * Menu screen with two entries that open the CET4 or CET6 word list, plus a back button and a
 * title. initView calls methods on the bound view fields, so they must already be set when it
 * runs, and initData does nothing.
 */
package com.renvovio.bbc.main.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.renvovio.bbc.R;

public class ETCActivity extends BaseActivity {
    @BindView(R.id.nav_back)
    ImageView mBackView;
    @BindView(R.id.cet4)
    View mCet4View;
    @BindView(R.id.cet6)
    View mCet6View;
    @BindView(R.id.nav_title)
    TextView mTitleView;

    /**
     * A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is added,
     * because Android rejects such a start without it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ETCActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void openCet4(View view) {
        // This category string must match exactly the value that LevelCETActivity compares
        // against, or no list or title is chosen there.
        LevelCETActivity.start(this, "CET4");
    }

    private void openCet6(View view) {
        LevelCETActivity.start(this, "CET6");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_etc_word;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        this.mBackView.setOnClickListener(view -> onBackClick(view));
        this.mTitleView.setText(getString(R.string.settings_cet));
        this.mCet4View.setOnClickListener(view -> openCet4(view));
        this.mCet6View.setOnClickListener(view -> openCet6(view));
    }
}
