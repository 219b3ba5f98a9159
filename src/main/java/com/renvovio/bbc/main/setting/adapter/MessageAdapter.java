/*
 * Turns a list of notification records into rows that show a title and a description, and opens a
 * web page when a row is tapped. The list reference may be null. It is given at construction or
 * swapped later through setMessages, which redraws every row. Rows are inflated from one item
 * layout and bound by position.
 */
package com.renvovio.bbc.main.setting.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.activity.X5WebViewActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.NotificationRecord;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private List<NotificationRecord> messages;

    private Context context;

    public MessageAdapter(Context context, List<NotificationRecord> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (messages == null) return 0;
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MessageViewHolder.
        bindItem((MessageViewHolder) holder, position);
    }


    public void bindItem(MessageViewHolder holder, final int position) {
        final NotificationRecord item = messages.get(position);

        // A null record leaves the holder as it is and sets no click listener.
        if (item == null) return;

        holder.bind(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, X5WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url = item.getUrl();
                String title = item.getTitle();
                // Opens the web view with the record's url and title, read at the moment the row
                // is tapped.
                X5WebViewActivity.start(context, url, title);
            }
        });
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new MessageViewHolder(view, context);
    }

    public void setMessages(List<NotificationRecord> messages) {
        this.messages = messages;
        // Refreshes every row, since no per-item changes are tracked.
        notifyDataSetChanged();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.description)
        TextView description;

        private Context context;

        public MessageViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        private void bind(NotificationRecord item) {
            title.setText(item.getTitle());
            description.setText(item.getDescription());
        }
    }

}
