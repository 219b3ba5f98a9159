/*
 * Holds the views of one comment row and fills them from a Comment. create inflates the layout,
 * and the constructor looks up the avatar, name, content and index views once. bind runs for each
 * row shown and sets every view, because a recycled holder still shows the previous row's values.
 */
package com.evvevio.bmob.comment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.util.ImageLoader;
import com.bumptech.glide.Glide;
import com.evvevio.bmob.ResourceIds;
import com.evvevio.bmob.adapter.holder.ItemViewHolder;
import com.evvevio.bmob.bean.Comment;

public class CommentViewHolder extends ItemViewHolder{

    private Context context;

    private ImageView avatar;
    public TextView userName;
    public TextView content;
    public TextView index;

    public CommentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bindViews(itemView);
    }

    public static CommentViewHolder create(ViewGroup parent){
        // Passing false leaves attaching the inflated row to the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.comment_item, parent, false);
        return new CommentViewHolder(root);
    }

    private void bindViews(View itemView){
        avatar = (ImageView) itemView.findViewById(ResourceIds.ViewIds.user_icon);
        userName = (TextView) itemView.findViewById(ResourceIds.ViewIds.userName_comment);
        content = (TextView) itemView.findViewById(ResourceIds.ViewIds.content_comment);
        index = (TextView) itemView.findViewById(ResourceIds.ViewIds.index_comment);
    }

    public void bind(Comment comment, int position ){
        // A comment without a user shows a fixed placeholder name instead of a username.
        if(comment.getUser() != null){
            userName.setText(comment.getUser().getUsername());
        }else{
            userName.setText("墙友");
        }
        // The label is one-based: position 0 shows 1, followed by a fixed suffix.
        index.setText(position+1+"楼");
        content.setText(comment.getCommentContent());
        // The avatar is loaded only when the user exists and the URL is non-empty; otherwise the
        // view is cleared of the previous row's avatar.
        String avatarUrl = comment.getUser() != null ? comment.getUser().getAvatarUrl() : null;
        if(!TextUtils.isEmpty(avatarUrl))
            ImageLoader.loadImage(context, avatar, avatarUrl);
        else
            Glide.clear(avatar);
    }
}
