/*
 * Holds and fills one row of a list for a video post: the author's avatar and name, the text, the
 * time since posting, a video player with its thumbnail, the like count and the favorite icon.
 * Views are found once in the constructor. Each bind call replaces the click listeners with ones
 * that capture the given post, and sets the author field that the avatar tap reads. Like and
 * favorite taps change the post in place and update the row before the server answers, and
 * successful updates are recorded through ContentFilter. When the row view detaches from the
 * window, all video players are released.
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
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.base.common.util.ImageLoader;
import com.evvevio.bmob.RegisterActivity;
import com.evvevio.bmob.ResourceIds;
import com.evvevio.bmob.adapter.holder.ItemViewHolder;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.comment.CommentActivity;
import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;
import com.evvevio.bmob.personal.PersonalActivity;
import com.evvevio.bmob.service.BmobManager;
import com.evvevio.bmob.ui.DateUtils;
import com.evvevio.bmob.imagecache.ContentFilter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoViewHolder2 extends ItemViewHolder {

  public TextView userName;
  public ImageView avatar;
  public TextView content;
  public JZVideoPlayerStandard videoPlayer;
  public RelativeLayout commentLayout;
  public RelativeLayout shareLayout;
  public RelativeLayout loveLayout;
  public ImageView favButton;

  private TextView likeNum;
  private ImageView likeButton;

  private Context context;

  private TextView postTime;

  /**
   * Set by each bind from the post's author and read on avatar taps. It can be null when the post
   * has no author, and is passed on as it is.
   */
  private User author;

  public VideoViewHolder2(View itemView) {
    super(itemView);
    context = itemView.getContext();
    bindViews(itemView);
  }

  /**
   * Inflates with attachToRoot false, because the RecyclerView attaches rows itself.
   */
  public static VideoViewHolder2 create(ViewGroup parent) {
    int layout = ResourceIds.LayoutIds.home_video_item;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(layout, parent, false);
    return new VideoViewHolder2(itemView);
  }

  private void openAuthor() {
    PersonalActivity.start(context, author);
  }

  private void bindViews(final View view) {
    userName = (TextView) view.findViewById(ResourceIds.ViewIds.user_name);
    avatar = (ImageView) view.findViewById(ResourceIds.ViewIds.user_logo);
    favButton = (ImageView) view.findViewById(ResourceIds.ViewIds.item_action_fav);
    content = (TextView) view.findViewById(ResourceIds.ViewIds.content_text);
    postTime = (TextView) view.findViewById(ResourceIds.ViewIds.post_time);
    videoPlayer = (JZVideoPlayerStandard) view.findViewById(ResourceIds.ViewIds.content_video);
    loveLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.item_action_love);
    shareLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.item_action_share);
    commentLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.item_action_comment);
    likeNum = (TextView) view.findViewById(ResourceIds.ViewIds.like_num);
    likeButton = (ImageView) view.findViewById(ResourceIds.ViewIds.like_btn);
    // When this row leaves the window, releaseAllVideos stops every player, not only the one in
    // this row.
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {

      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        JZVideoPlayer.releaseAllVideos();
      }
    });
  }

  /**
   * Same flow as the favorite toggle on the comment screen, except that registration is opened
   * without replaying the tap. Each branch sends its own update and records the matching
   * ContentFilter change only on success.
   */
  private void toggleFavorite(final View v, final QiangYu post) {

    final User user = BmobUser.getCurrentUser(User.class);

    if (user == null || user.getSessionToken() == null) {
      RegisterActivity.launch(context);
      return;
    }
    BmobRelation relation = new BmobRelation();
    //切换当前帖子的收藏状态
    post.setMyFav(!post.getMyFav());
    if (post.getMyFav()) {
      ((ImageView) v).setImageResource(ResourceIds.DrawableIds.ic_action_fav_choose);
      relation.add(post);
      user.setFavorite(relation);
      user.update(user.getObjectId(), new UpdateListener() {
        @Override
        public void done(BmobException e) {
          if (e == null) {
            ContentFilter.getInstance(context).addFavorite(post);
          }
        }
      });
    } else {
      ((ImageView) v).setImageResource(ResourceIds.DrawableIds.ic_action_fav_normal);
      relation.remove(post);
      user.setFavorite(relation);
      user.update(user.getObjectId(), new UpdateListener() {
        @Override
        public void done(BmobException e) {
          if (e == null) {
            ContentFilter.getInstance(context).removeFavorite(post);
          }
        }
      });
    }
  }

  private void onFavoriteClick(QiangYu post, View v) {
    toggleFavorite(v, post);
  }

  private void onAvatarClick(View v) {
    openAuthor();
  }

  private void onCommentClick(QiangYu post, View v) {
    // Login is checked through BmobManager's current user here, not through BmobUser.
    if (BmobManager.getInstance().getCurrentUser() == null) {
      RegisterActivity.launch(context);
      return;
    }
    CommentActivity.start(context, post);
  }

  public void bind(final QiangYu post) {
    author = post.getAuthor();
    String url = author != null ? author.getAvatarUrl() : null;
    // The avatar loads only for a non-empty URL; with none, the ImageView is cleared.
    if (!TextUtils.isEmpty(url)) {
      ImageLoader.loadImage(context, avatar, url);
    } else {
      Glide.clear(avatar);
    }
    this.avatar.setOnClickListener(v -> onAvatarClick(v));

    // Rows for posts without an author show the fixed fallback name.
    if (post.getAuthor() != null) {
      this.userName.setText(post.getAuthor().getNickName());
    } else {
      this.userName.setText("无名氏");

    }


    this.content.setText(post.getContent());
    // createdAt is parsed as "yyyy-MM-dd HH:mm:ss". Any parse failure is swallowed, which leaves
    // postTime showing whatever an earlier bind of this recycled row set.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      Date date = formatter.parse(post.getCreatedAt());
      this.postTime.setText(DateUtils.formatTimeAgo(date));
    } catch (Exception e) {
    }




    videoPlayer.setUp(post.getJumpUrl(), post.getTitle());
    Glide.with(context).load(post.getImageUrl()).into(videoPlayer.thumbImageView);

    this.likeNum.setText(post.getLove() + "");
    // The like icon follows the local ContentFilter record rather than the post's myLove flag.
    this.likeButton.setImageResource(ContentFilter.getInstance(context).isLoved(post) ? ResourceIds.DrawableIds.ic_action_like_selected : ResourceIds.DrawableIds.ic_action_like);

    // favored is read again when the user taps like. The update callbacks restore myFav to that
    // value.
    loveLayout.setOnClickListener(new View.OnClickListener() {
      // 记录点赞前的收藏状态，更新完成后恢复
      boolean favored;

      // Three cases. If myLove is already set, only the icon and a toast change. If ContentFilter
      // already records the like but myLove is not set, the post is marked liked and the shown
      // count rises by one in red, with no server call. Otherwise the count is shown +1 and a
      // server increment is sent.
      @Override
      public void onClick(View v) {
        if (BmobManager.getInstance().getCurrentUser() == null) {
          RegisterActivity.launch(context);
          return;
        }
        if (post.getMyLove()) {
          likeButton.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
          Toast.makeText(context, "您已赞过啦", Toast.LENGTH_SHORT).show();
        } else {
          // For example, with love at 7 and a local record present, the row shows 8 and myLove
          // becomes true, so a further tap takes the first branch.
          if (ContentFilter.getInstance(context).isLoved(post)) {
            Toast.makeText(context, "您已赞过啦", Toast.LENGTH_SHORT).show();
            post.setMyLove(true);
            post.setLove(post.getLove() + 1);
            likeNum.setTextColor(Color.parseColor("#D95555"));
            likeNum.setText(post.getLove() + "");
            likeButton.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
          } else {
            post.setLove(post.getLove() + 1);
            likeNum.setText(post.getLove() + "");
            likeButton.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
            post.increment("love", 1);
            // Each bind creates a new listener, so favored belongs to the listener for this post
            // only.
            favored = post.getMyFav();
            if (post.getMyFav()) {
              post.setMyFav(false);
            }
            post.update(post.getObjectId(), new UpdateListener() {
              @Override
              public void done(BmobException e) {
                if (e == null) {
                  post.setMyFav(favored);
                  post.setMyLove(true);
                  ContentFilter.getInstance(context).addFavorite(post);
                } else {
                  post.setMyFav(favored);
                }

              }
            });
          }
        }
      }
    });


    this.commentLayout.setOnClickListener(view -> onCommentClick(post, view));
    // The favorite icon comes from myFav, which toggleFavorite flips in place, so a rebind shows
    // the latest tapped state.
    this.favButton.setImageResource(post.getMyFav() ? ResourceIds.DrawableIds.ic_action_fav_choose : ResourceIds.DrawableIds.ic_action_fav_normal);
    favButton.setOnClickListener(view -> onFavoriteClick(post, view));
  }
}
