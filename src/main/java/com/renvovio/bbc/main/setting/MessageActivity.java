/*
 * Shows the notification records kept in local storage as a vertical list under a back button and
 * a title bar. initView builds the list around an adapter whose data is still null, so the list
 * shows zero rows at first. initData then reads every record from the store and hands the list to
 * that same adapter, which redraws. initData therefore depends on the adapter that initView
 * creates.
 */
package com.renvovio.bbc.main.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.NotificationRecord;
import com.renvovio.bbc.greendao.NotificationStore;
import com.renvovio.bbc.main.setting.adapter.MessageAdapter;

import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.nav_back)
    ImageView navBack;

    @BindView(R.id.nav_title)
    TextView navTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    private LinearLayoutManager layoutManager;

    private MessageAdapter adapter;

    /**
     * Stays null until initData runs; the adapter counts a null list as empty.
     */
    private List<NotificationRecord> messages = null;


    /**
     * Opens the screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        navTitle.setText("消息");

        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        // A fixed size lets the list skip measuring itself again when only its item contents
        // change.
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MessageAdapter(this, messages);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        NotificationStore store = new NotificationStore(this);
        messages = store.queryAll();
        adapter.setMessages(messages);

    }
}
