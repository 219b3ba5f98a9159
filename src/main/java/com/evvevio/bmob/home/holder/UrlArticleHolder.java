/*
 * Renders one feed row for a post that carries a link, showing the author, text, post time, a link
 * preview, and like and favourite controls. bind fills the views from the post and sets click
 * listeners that capture it, so taps act on the item currently bound. ContentWithURL draws the
 * link preview from the post's jump URL, title and image URL. Liking raises the post's love
 * counter on the server, and favouriting changes a relation on the logged-in user. When the server
 * reports success, a like or a new favourite adds the post to ContentFilter, and removing a
 * favourite deletes it there.
 */
package com.evvevio.bmob.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.base.common.util.ImageLoader;
import com.bumptech.glide.Glide;
import com.evvevio.bmob.RegisterActivity;
import com.evvevio.bmob.ResourceIds;
import com.evvevio.bmob.adapter.holder.ItemViewHolder;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.comment.CommentActivity;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.personal.PersonalActivity;
import com.evvevio.bmob.service.BmobManager;
import com.evvevio.bmob.ui.ContentWithURL;
import com.evvevio.bmob.ui.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class UrlArticleHolder extends ItemViewHolder {

    public ImageView avatarView;
    public TextView nameText;
    public TextView contentText;
    public ContentWithURL linkView;
    public RelativeLayout loveLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout commentLayout;
    public ImageView favIcon;
    private TextView timeText;

    private ImageView likeIcon;
    private TextView likeCount;

    /**
     * Refreshed on each bind and read by openProfile when the avatar is tapped.
     */
    private User author;
    private Context context;

    public UrlArticleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bindViews(itemView);
    }

    public static UrlArticleHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.home_url_item, parent, false);
        return new UrlArticleHolder(view);
    }

    private void openProfile() {
        PersonalActivity.start(context, author);
    }

    private void bindViews(View itemView) {
        nameText = (TextView) itemView.findViewById(ResourceIds.ViewIds.user_name);
        avatarView = (ImageView) itemView.findViewById(ResourceIds.ViewIds.user_logo);
        favIcon = (ImageView) itemView.findViewById(ResourceIds.ViewIds.item_action_fav);
        contentText = (TextView) itemView.findViewById(ResourceIds.ViewIds.content_text);
        timeText = (TextView) itemView.findViewById(ResourceIds.ViewIds.post_time);

        linkView = (ContentWithURL) itemView.findViewById(ResourceIds.ViewIds.content_with_url);

        loveLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_love);
        shareLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_share);
        commentLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_comment);

        likeCount = (TextView) itemView.findViewById(ResourceIds.ViewIds.like_num);
        likeIcon = (ImageView) itemView.findViewById(ResourceIds.ViewIds.like_btn);
    }

    /**
     * Flips myFav and the icon before the update is sent; ContentFilter gains or loses the post
     * only when the server reports success. A current user without a session token is sent to
     * registration, the same as a missing user.
     */
    private void toggleFavorite(View view, QiangYu article) {
        User user = BmobUser.getCurrentUser(User.class);
        if (user != null && user.getSessionToken() != null) {
            // Built on each tap and holding just this post, then added to or removed from
            // according to the flag's new value.
            BmobRelation favorite = new BmobRelation();
            article.setMyFav(!article.getMyFav());

            if (article.getMyFav()) {
                ((ImageView) view).setImageResource(ResourceIds.DrawableIds.ic_action_fav_choose);
                favorite.add(article);
                user.setFavorite(favorite);
                user.update((user.getObjectId()), new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            // 本地存储
                            ContentFilter filter = ContentFilter.getInstance(context);
                            filter.addFavorite(article);
                        }
                    }
                });
            } else {
                ((ImageView) view).setImageResource(ResourceIds.DrawableIds.ic_action_fav_normal);
                favorite.remove(article);
                user.setFavorite(favorite);
                user.update((user.getObjectId()), new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            //本地存储
                            ContentFilter filter = ContentFilter.getInstance(context);
                            filter.removeFavorite(article);
                        }
                    }
                });
            }
        } else {
            RegisterActivity.launch(context);
        }
    }

    private void onFavoriteClick(QiangYu article, View view) {
        toggleFavorite(view, article);
    }

    private void onAvatarClick(View view) {
        openProfile();
    }

    /**
     * Commenting needs a logged-in user; without one, registration opens and the comment screen
     * does not.
     */
    private void onCommentClick(QiangYu article, View view) {
        if (BmobManager.getInstance().getCurrentUser() == null) {
            RegisterActivity.launch(context);
            return;
        }
        CommentActivity.start(context, article);
    }

    public void bind(QiangYu data) {
        author = data.getAuthor();
        String url = author != null ? author.getAvatarUrl() : null;
        // With no avatar URL the image view is cleared, so it shows no other row's avatar.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(context, avatarView, url);
        } else {
            Glide.clear(avatarView);
        }
        avatarView.setOnClickListener(this::onAvatarClick);
        // A post without an author shows a fixed placeholder name.
        nameText.setText((data.getAuthor() != null) ? data.getAuthor().getNickName() : "无名氏");
        contentText.setText(data.getContent());
        // The stored createdAt text must match yyyy-MM-dd HH:mm:ss. On any parse error the
        // exception is ignored, and the time view keeps its earlier text.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeText.setText(DateUtils.formatTimeAgo(format.parse(data.getCreatedAt())));
        } catch (Exception e) {
        }

        // All three values are passed exactly as stored on the post; ContentWithURL decides how
        // null fields appear.
        linkView.bind(data.getJumpUrl(), data.getTitle(), data.getImageUrl());

        likeCount.setText("" + data.getLove());
        ContentFilter filter = ContentFilter.getInstance(context);
        // The like icon's state comes from ContentFilter's local record rather than from the
        // post's myLove flag.
        if (filter.isLoved(data)) {
            likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
        } else {
            likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like);
        }
        loveLayout.setOnClickListener(new View.OnClickListener() {
            // Snapshot of the favourite flag taken at the tap, restored after the like update,
            // which sends the flag cleared.
            boolean myFav;

            @Override
            public void onClick(View view) {

                if (BmobManager.getInstance().getCurrentUser() == null) {
                    RegisterActivity.launch(context);
                    return;
                }
                // myLove is set true here after a successful like, and once it is true a tap only
                // shows a toast.
                if (data.getMyLove()) {
                    likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
                    Toast.makeText(context, "您已赞过啦", Toast.LENGTH_SHORT).show();
                } else {
                    ContentFilter filter = ContentFilter.getInstance(context);
                    // A post that ContentFilter already lists as loved is marked liked, and its
                    // shown count rises by one in red, with no server call.
                    if (filter.isLoved(data)) {
                        Toast.makeText(context, "您已赞过啦", Toast.LENGTH_SHORT).show();
                        data.setMyLove(true);
                        int num = data.getLove();
                        data.setLove(++num);
                        likeCount.setTextColor(Color.parseColor("#D95555"));
                        likeCount.setText("" + data.getLove());
                        likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
                        return;
                    }
                    // The count goes up locally first: a post at 9 likes displays 10 at once, and
                    // increment asks the server to add 1 to love.
                    int num = data.getLove();
                    data.setLove(++num);
                    likeCount.setText("" + data.getLove());
                    likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
                    data.increment("love", 1);
                    myFav = data.getMyFav();
                    if (data.getMyFav())
                        data.setMyFav(false);
                    data.update((data.getObjectId()), new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            // On success the post becomes liked and is stored in ContentFilter
                            // with addFavorite. On failure myLove stays false, so tapping again
                            // retries.
                            if (e == null) {
                                data.setMyFav(myFav);
                                data.setMyLove(true);
                                ContentFilter filter = ContentFilter.getInstance(context);
                                filter.addFavorite(data);
                            } else {
                                data.setMyFav(myFav);
                            }
                        }
                    });
                }

            }
        });

        commentLayout.setOnClickListener((view) -> onCommentClick(data,view));

        // The favourite icon is set from myFav at bind time; later toggles change it directly in
        // toggleFavorite.
        if (data.getMyFav()) {
            favIcon.setImageResource(ResourceIds.DrawableIds.ic_action_fav_choose);
        } else {
            favIcon.setImageResource(ResourceIds.DrawableIds.ic_action_fav_normal);
        }
        this.favIcon.setOnClickListener((v) -> onFavoriteClick(data, v));
    }
}
