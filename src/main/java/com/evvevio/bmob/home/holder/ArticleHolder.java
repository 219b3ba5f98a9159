/*
 * Renders one feed row for a post with images and handles the taps on it. bind fills in the author
 * avatar and name, the text, a relative post time, the image grid, the like count and the
 * favourite icon. It also installs click listeners that capture the bound post, so taps act on the
 * item currently shown. Favourite taps flip a relation on the logged-in user, and like taps raise
 * the post's love counter on the server. Both consult ContentFilter, the local record of liked and
 * favourited posts. Taps that need a user open RegisterActivity when nobody is logged in.
 */
package com.evvevio.bmob.home.holder;

import android.app.Activity;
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
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.base.common.bigImageView.BigImagePagerActivity;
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
import com.evvevio.bmob.ui.DateUtils;
import com.evvevio.bmob.ui.MultiImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ArticleHolder extends ItemViewHolder {

    public ImageView avatarView;
    public TextView nameText;
    public TextView contentText;
    public MultiImageView imageList;
    public RelativeLayout loveLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout commentLayout;
    public ImageView favIcon;
    private TextView timeText;

    private ImageView likeIcon;
    private TextView likeCount;

    /**
     * Set on every bind; openProfile reads it, so the profile that opens belongs to the post bound
     * last.
     */
    private User author;
    /**
     * Taken from the item view; openImagePreview casts it to Activity.
     */
    private Context context;

    public ArticleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bindViews(itemView);
    }

    public static ArticleHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.home_item, parent, false);
        return new ArticleHolder(view);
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

        imageList = (MultiImageView) itemView.findViewById(ResourceIds.ViewIds.content_image);

        loveLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_love);
        shareLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_share);
        commentLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.item_action_comment);

        likeCount = (TextView) itemView.findViewById(ResourceIds.ViewIds.like_num);
        likeIcon = (ImageView) itemView.findViewById(ResourceIds.ViewIds.like_btn);
    }

    /**
     * The flag and icon flip at once, before the server answers, and ContentFilter is updated only
     * when the update succeeds. A current user without a session token is treated like no user and
     * is sent to registration.
     */
    private void toggleFavorite(View view, QiangYu article) {
        User user = BmobUser.getCurrentUser(User.class);
        if (user != null && user.getSessionToken() != null) {
            // A fresh relation holding only this post is built on each tap. It is added to or
            // removed from depending on the flag's new value.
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

    private void openImagePreview(List list, View view, int position) {
        // Opens the full-screen pager at the tapped index of the URL list; the context must be an
        // Activity for the cast to succeed.
        BigImagePagerActivity.start((Activity) context, list, position);
    }

    private void onAvatarClick(View view) {
        openProfile();
    }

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
        // With no avatar URL the view is cleared, so a recycled view shows no previous row's
        // avatar.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(context, avatarView, url);
        } else {
            Glide.clear(avatarView);
        }
        avatarView.setOnClickListener(this::onAvatarClick);
        nameText.setText((data.getAuthor() != null) ? data.getAuthor().getNickName() : "无名氏");
        contentText.setText(data.getContent());
        // createdAt is parsed as yyyy-MM-dd HH:mm:ss in local time and shown relative to now. A
        // parse failure is swallowed and leaves the time text as it was.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeText.setText(DateUtils.formatTimeAgo(format.parse(data.getCreatedAt())));
        } catch (Exception e) {
        }

        // A null image list hides the grid. Any non-null list, even an empty one, shows the grid
        // with the URLs of its files.
        if (data.getContentfigureurl() == null) {
            imageList.setVisibility(View.GONE);
        } else {
            imageList.setVisibility(View.VISIBLE);

            List<BmobFile> files = data.getContentfigureurl();
            List<String> urls = new ArrayList<>();
            for (BmobFile b : files) urls.add(b.getFileUrl());

            imageList.setList((urls));
            // The listener captures the urls from this bind, so the tapped position indexes the
            // current post's images.
            imageList.setOnItemClickListener((view, position) -> openImagePreview(urls, view, position));
        }
        // Concatenating with an empty string turns the int count into text; for example, 12
        // becomes "12".
        likeCount.setText("" + data.getLove());
        ContentFilter filter = ContentFilter.getInstance(context);
        // The like icon follows the local ContentFilter record, not the post's own myLove flag.
        if (filter.isLoved(data)) {
            likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
        } else {
            likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like);
        }
        loveLayout.setOnClickListener(new View.OnClickListener() {
            // Captured when like is tapped, so the favourite flag can be put back after the like
            // update clears it.
            boolean myFav;

            @Override
            public void onClick(View view) {

                if (BmobManager.getInstance().getCurrentUser() == null) {
                    RegisterActivity.launch(context);
                    return;
                }
                // There are three outcomes. If the post is already liked, only a toast is shown.
                // If ContentFilter already lists it as loved, the post is marked liked and the
                // shown count rises by one, with no server call. Otherwise the count rises locally
                // and on the server.
                if (data.getMyLove()) {
                    likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
                    Toast.makeText(context, "您已赞过啦", Toast.LENGTH_SHORT).show();
                } else {
                    ContentFilter filter = ContentFilter.getInstance(context);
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
                    // The displayed count rises at once: with love at 5, the text shows 6 before
                    // the update is sent.
                    int num = data.getLove();
                    data.setLove(++num);
                    likeCount.setText("" + data.getLove());
                    likeIcon.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
                    // Asks the server to add 1 to the love column as part of the update below.
                    data.increment("love", 1);
                    // The favourite flag is cleared before the update so the save does not carry
                    // it. The callback restores the value captured at the tap, whether the
                    // update succeeds or fails.
                    myFav = data.getMyFav();
                    if (data.getMyFav())
                        data.setMyFav(false);
                    data.update((data.getObjectId()), new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                data.setMyFav(myFav);
                                // Only on success is the post marked liked and recorded in
                                // ContentFilter through addFavorite. A failed update leaves myLove
                                // false, so a later tap tries again.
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

        // The favourite icon follows the post's myFav flag as it stands at bind time.
        if (data.getMyFav()) {
            favIcon.setImageResource(ResourceIds.DrawableIds.ic_action_fav_choose);
        } else {
            favIcon.setImageResource(ResourceIds.DrawableIds.ic_action_fav_normal);
        }
        this.favIcon.setOnClickListener((v) -> onFavoriteClick(data, v));
    }
}
