/*
 * Lists the user's saved words from WordRepository and lets them be checked and deleted in an edit
 * mode. initView creates the repository, adds an edit button to the nav bar and connects the
 * adapter, which reports each check change back to this activity. initData then loads all words
 * and posts refreshList. toggleEditMode, selectAll, deselectAll and updateSelectCount keep the
 * edit mode, the select-all flag, the counter and the delete button in step, while the adapter
 * keeps the checks on each item.
 */
package com.renvovio.bbc.main.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.base.common.thread.MainThread;
import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.adapter.WordCollectionAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyWordActivity extends BaseActivity {
    private final String tag = "MyWordActivity";
    @BindView(R.id.nav_back)
    ImageView mBackView;
    @BindView(R.id.bottom_operation)
    LinearLayout mBottomOperation;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.tv_load_empty_title)
    TextView mEmptyTitle;
    @BindView(R.id.tv_load_empty)
    ImageView mEmptyView;
    @BindView(R.id.net_error)
    ImageView mNetError;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.nav_title)
    TextView mTitleView;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    private TextView mEditButton;
    private LinearLayoutManager mLayoutManager;
    private WordCollectionAdapter mWordAdapter;
    /**
     * The repository is created in initView and also handed to the adapter, so loading and
     * deleting go through one repository.
     */
    private WordRepository mWordDao;
    private List<WordEntity> mWordList;
    /**
     * 0 is normal browsing and 1 is editing. Only toggleEditMode changes this value and passes it
     * to the adapter.
     */
    private int mEditMode = 0;
    /**
     * This flag decides what the next select-all tap does. Only selectAll and deselectAll set it.
     */
    private boolean mSelectedAll = false;
    private boolean mEditing = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWordActivity.class);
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

    private void onDeleteClick(View view) {
        // The adapter removes its checked items. The toggle that follows leaves edit mode when it
        // is in mode 1, which also clears the selection and disables delete.
        this.mWordAdapter.deleteChecked();
        toggleEditMode();
    }

    private void onItemCheckedChanged(int position, boolean isChecked) {
        Logger.debug("MyWordActivity", "[setOnItemCheckedChanged] position = " + position + "isCheck = " + isChecked);
        // The check is stored first, so getCheckedCount already includes it. For example, checking
        // a third item gives 3 and enables delete.
        this.mWordAdapter.setChecked(position, isChecked);
        updateSelectCount(this.mWordAdapter.getCheckedCount());
    }

    private void onEditClick(View view) {
        toggleEditMode();
    }

    private void onSelectAllClick(View view) {
        // The action follows mSelectedAll, not the number of items actually checked in the
        // adapter.
        if (!this.mSelectedAll) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void selectAll() {
        this.mTvSelectNum.setText(String.valueOf(this.mWordAdapter.getTotalCount()));
        this.mSelectedAll = true;
        // This label is set before updateSelectCount, which leaves it alone for a nonzero total
        // but resets it to "全选" when the list is empty.
        this.mSelectAll.setText("反选");
        updateSelectCount(this.mWordAdapter.getTotalCount());
        this.mWordAdapter.selectAll();
    }

    private void deselectAll() {
        this.mTvSelectNum.setText(String.valueOf(0));
        this.mSelectedAll = false;
        this.mSelectAll.setText("全选");
        updateSelectCount(0);
        // The adapter's checks are cleared after the counter already shows 0 and delete is
        // disabled.
        this.mWordAdapter.deselectAll();
    }

    /**
     * A null or empty list shows the empty views and keeps the adapter's current items. Otherwise
     * the items are set and the empty views are hidden.
     */
    private void refreshList() {
        TextView textView;
        // Loading ends whether or not there are any words.
        hideLoading();
        int visibility = View.VISIBLE;
        if (this.mWordList == null || this.mWordList.size() == 0) {
            textView = this.mEmptyTitle;
        } else {
            this.mWordAdapter.setItems(this.mWordList);
            textView = this.mEmptyTitle;
            visibility = View.GONE;
        }
        // The title and the image share one visibility value, so they show and hide together.
        textView.setVisibility(visibility);
        this.mEmptyView.setVisibility(visibility);
    }

    private void showLoading() {
        this.mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        this.mProgressBar.setVisibility(View.GONE);
    }

    private void toggleEditMode() {
        // This flips between 0 and 1, and any value other than 0 also becomes 0 here.
        this.mEditMode = this.mEditMode == 0 ? 1 : 0;
        if (this.mEditMode == 1) {
            this.mEditButton.setText("取消");
            this.mBottomOperation.setVisibility(View.VISIBLE);
            this.mEditing = true;
        } else {
            this.mEditButton.setText("编辑");
            this.mBottomOperation.setVisibility(View.GONE);
            this.mEditing = false;
            // Leaving edit mode clears every check, and through updateSelectCount that sets the
            // count to 0 and disables delete.
            deselectAll();
        }
        // The adapter receives the new mode last, after the buttons and the selection have been
        // updated.
        this.mWordAdapter.setMode(this.mEditMode);
    }

    /**
     * Zero disables delete, greys it out and resets the select-all label to "全选". Any other count
     * enables it with white text.
     */
    private void updateSelectCount(int num) {
        if (num == 0) {
            this.mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
            this.mBtnDelete.setEnabled(false);
            this.mBtnDelete.setTextColor(Color.parseColor("#b7b8bd"));
            this.mSelectAll.setText("全选");
        } else {
            this.mBtnDelete.setBackgroundResource(R.drawable.button_shape);
            this.mBtnDelete.setEnabled(true);
            this.mBtnDelete.setTextColor(Color.WHITE);
        }
        this.mTvSelectNum.setText(String.valueOf(num));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_word;
    }

    @Override
    protected void initData() {
        // The spinner stays visible until the posted refreshList hides it.
        showLoading();
        // mWordDao is created in initView, so this call needs initView to have run first.
        this.mWordList = this.mWordDao.loadAllWords();
        MainThread.post(() -> refreshList());
    }

    @Override
    protected void initView() {
        this.mWordDao = new WordRepository(this);
        this.mBackView.setOnClickListener(v -> onBackClick(v));
        this.mTitleView.setText(getString(R.string.settings_word));
        ViewGroup rightContainer = findViewById(R.id.nav_right_items);
        // The layout is inflated with no parent, so its root layout_ attributes are ignored and
        // the container's defaults apply once the view is added.
        View menuLayout = LayoutInflater.from(this).inflate(R.layout.myworld_edit, null);
        // The edit button is looked up by hand rather than bound as a field, because it lives in
        // this separately inflated layout.
        this.mEditButton = menuLayout.findViewById(R.id.btn_editor);
        this.mEditButton.setOnClickListener(v -> onEditClick(v));
        rightContainer.addView(menuLayout);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.mRecycleView.setLayoutManager(this.mLayoutManager);
        this.mRecycleView.setHasFixedSize(true);
        this.mRecycleView.setItemAnimator(new DefaultItemAnimator());
        this.mWordAdapter = new WordCollectionAdapter();
        this.mRecycleView.setAdapter(this.mWordAdapter);
        this.mWordAdapter.setWordDao(this.mWordDao);
        // The adapter calls back with a position and that item's new checked state.
        this.mWordAdapter.setListener((position, isChecked) -> onItemCheckedChanged(position, isChecked));
        this.mSelectAll.setOnClickListener(v -> onSelectAllClick(v));
        this.mBtnDelete.setOnClickListener(v -> onDeleteClick(v));
    }
}
