/*
 * Shows one post passed in the launching intent under "data" (author, text, images, like count and
 * favorite state) above a paged list of its comments. onCreate finds the views, reads the post,
 * fills the header and starts the first comment load. loadComments pages by 30 through the shared
 * page counter, and each non-empty page triggers the next load, so loading continues until an
 * empty or failing page. Posting, favoriting and opening the profile first check for a current
 * user; without one they start login or registration, and onActivityResult replays the click after
 * success. The post object is shared by all these paths and is changed in place before server
 * updates return.
 */
package com.evvevio.bmob.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.aspsine.irecyclerview.IRecyclerView;
import com.base.common.bigImageView.BigImagePagerActivity;
import com.base.common.util.ImageLoader;
import com.evvevio.bmob.LoginActivity;
import com.evvevio.bmob.RegisterActivity;
import com.evvevio.bmob.ResourceIds;
import com.evvevio.bmob.bean.Comment;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.comment.adapter.CommentAdapter;
import com.evvevio.bmob.personal.PersonalActivity;
import com.evvevio.bmob.service.BmobManager;
import com.evvevio.bmob.ui.MultiImageView;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.imagecache.LruBitmapCache;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Activity implements View.OnClickListener {
  private RequestQueue requestQueue;
  private IRecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private CommentAdapter adapter;
  /**
   * Index of the next page to request. loadComments post-increments it to build the skip and
   * decrements it again when a page comes back empty or fails, so the next call asks for the same
   * skip.
   */
  private int page;
  private com.android.volley.toolbox.ImageLoader imageLoader;
  private String commentText = "";
  private TextView loadMoreText;
  private EditText commentInput;
  private TextView commitButton;

  private QiangYu post;

  private TextView userNameText;
  private TextView contentText;
  private MultiImageView imageView;
  private ImageView avatarView;

  private ImageView favButton;
  private RelativeLayout commentLayout;
  private RelativeLayout shareLayout;
  private RelativeLayout loveLayout;

  private ImageView likeButton;
  private TextView likeNum;

  private List<Comment> comments = new ArrayList<>();

  /**
   * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, since starting an
   * activity from such a context needs a new task. initData reads the post back with
   * getSerializableExtra under the same "data" key.
   */
  public static void start(Context context, QiangYu post) {
    Intent intent = new Intent();
    intent.setClass(context, CommentActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("data", post);
    context.startActivity(intent);
  }

  /**
   * Flips myFav and the icon at once, before the server answers. It then sends an add or remove on
   * the user's favorite relation. Only a successful update records the change through
   * ContentFilter; a failed one leaves the flipped flag and icon as they are.
   */
  private void toggleFavorite(final View v) {
    final User user = BmobUser.getCurrentUser(User.class);

    // Request code 2 makes onActivityResult click favButton again once registration returns
    // RESULT_OK.
    if (user == null || user.getSessionToken() == null) {
      Intent in = new Intent();
      in.setClass(this, RegisterActivity.class);
      startActivityForResult(in, 2);
      return;
    }
    BmobRelation relation = new BmobRelation();
    //切换当前帖子的收藏状态
    post.setMyFav(!post.getMyFav());
    if (post.getMyFav()) {
      ((ImageView) v).setImageResource(ResourceIds.DrawableIds.ic_action_fav_choose);
      relation.add(post);
    } else {
      ((ImageView) v).setImageResource(ResourceIds.DrawableIds.ic_action_fav_normal);
      relation.remove(post);
    }
    user.setFavorite(relation);
    // The new state is captured here so the callback records the value this tap produced, even if
    // myFav changes before the update returns.
    final boolean fav = post.getMyFav();
    user.update(user.getObjectId(), new UpdateListener() {
      @Override
      public void done(BmobException e) {
        if (e == null) {
          // 本地存储
          if (fav) {
            ContentFilter.getInstance(CommentActivity.this).addFavorite(post);
          } else {
            ContentFilter.getInstance(CommentActivity.this).removeFavorite(post);
          }
        }
      }
    });
  }


  /**
   * Favorite state that likePost saves before clearing myFav for its update. The update callback
   * writes it back.
   */
  boolean favored = false;

  /**
   * The null check is on the parameter, but the body reads the field; onCreate passes the field,
   * so the two are the same there. The author must be non-null, as its nickname and avatar are
   * read without a check.
   */
  private void bindPost(QiangYu post) {
    if (post == null) return;
    userNameText.setText(this.post.getAuthor().getNickName());
    contentText.setText(this.post.getContent());


    if (this.post.getContentfigureurl() == null) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setVisibility(View.VISIBLE);
      List<String> urls = new ArrayList<>();
      for (BmobFile file : this.post.getContentfigureurl()) {
        urls.add(file.getFileUrl());
      }
      imageView.setList(urls);
      // The listener captures the whole urls list, so the big-image pager opens on every image at
      // the tapped position.
      imageView.setOnItemClickListener((view, position) -> openImage(urls, view, position));
    }

    // Concatenating with "" passes a String, so setText does not treat the count as a resource id.
    likeNum.setText(this.post.getLove() + "");

    likeButton.setImageResource(this.post.getMyLove() ? ResourceIds.DrawableIds.ic_action_like_selected
        : ResourceIds.DrawableIds.ic_action_like);
    favButton.setImageResource(this.post.getMyFav() ? ResourceIds.DrawableIds.ic_action_fav_choose
        : ResourceIds.DrawableIds.ic_action_fav_normal);

    String url = this.post.getAuthor().getAvatarUrl();
    if (!TextUtils.isEmpty(url)) {
      ImageLoader.loadImage(this, avatarView, url);
    }
  }

  /**
   * Only the two-argument Object overload of done does the work. The new comment is shown locally
   * only while the last loaded page is partial, as the next page load starts past it; after a full
   * page that load brings it. It is then linked to the post through "relation", and on success the
   * next page is loaded. A failed save changes nothing, so the text stays for another try.
   */
  private void saveComment(User user, final String content) {
    final Comment comment = new Comment();
    comment.setUser(user);
    comment.setCommentContent(content);
    comment.save(new SaveListener() {

      @Override
      public void done(Object o, BmobException e) {

      }

      @Override
      public void done(Object objectId, Object error) {
        if (error != null) {
          return;
        }
        // For example, with 45 items loaded, 45 % 30 = 15, so the comment is appended here. With
        // 60 items the result is 0, the comment is not appended, and the load at skip 60 that
        // follows the update brings it in.
        if (adapter.getItems().size() % 30 != 0) {
          adapter.getItems().add(comment);
          adapter.notifyItemsChanged();
        }
        // The input is cleared and the keyboard hidden as soon as the save succeeds, before the
        // post is linked.
        commentInput.setText("");
        hideInput();
        // A fresh relation holding only this comment is set on the post, so the update adds just
        // this one link to the post's "relation" field.
        BmobRelation relation = new BmobRelation();
        //将新评论加入到当前帖子的评论列表中
        relation.add(comment);
        post.setRelation(relation);
        post.update(post.getObjectId(), new UpdateListener() {
          @Override
          public void done(BmobException ex) {
            if (ex == null) {
              refresh();
            }
          }
        });
      }
    });
  }


  private void openImage(List datas, View view, int position) {
    BigImagePagerActivity.start(this, datas, position);
  }

  private void onBackClick(View v) {
    finish();
  }

  private void initData() {
    requestQueue = Volley.newRequestQueue(this);
    imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new LruBitmapCache());
    post = (QiangYu) getIntent().getSerializableExtra("data");
    BmobManager.getInstance().setCurrentQiangYu(post);
    page = 0;
  }

  /**
   * Fetches the comments linked to the post through its "relation" field, with "user" included,
   * oldest first. For 65 comments the loads run at skip 0 (30 items), 30 (30), 60 (5, which sets
   * the end text) and 90 (0). The last load sets page back to 3.
   */
  private void loadComments() {
    BmobQuery query = new BmobQuery(); // 获取当前帖子对应的评论
    query.addWhereRelatedTo("relation", new BmobPointer(post));
    query.include("user");
    query.order("createdAt");
    query.setLimit(30);
    query.setSkip((page++) * 30);
    query.findObjects(new FindListener<Comment>() {
      public void done(List<Comment> list, BmobException e) {
        if (e == null) {
          // A null last element is handled like an empty page: the end text is shown and page is
          // rolled back.
          if (list.size() == 0 || list.get(list.size() - 1) == null) {
            loadMoreText.setText("暂无更多评论~");
          } else {
            if (list.size() < 30) {
              loadMoreText.setText("暂无更多评论~");
            }
            adapter.getItems().addAll(list);
            adapter.notifyItemsChanged();
            // Every non-empty page starts the next load right away, so even a short page is
            // followed by one more request, which comes back empty.
            loadMore();
            return;
          }
        } else {
          Toast.makeText(CommentActivity.this, "获取评论失败。请检查网络~", Toast.LENGTH_SHORT).show();
        }
        // Runs for an empty page and for a failed query. The rollback makes the next loadMore
        // retry the same skip instead of jumping past unseen comments.
        page--;
      }
    });
  }

  /**
   * Without a user, request code 4 opens login, and the avatar click is replayed on success. With
   * a user, PersonalActivity receives the current user (not the post's author) under "key_user",
   * and this screen finishes.
   */
  private void openUserProfile() {
    User currentUser = BmobUser.getCurrentUser(User.class);
    if (currentUser == null) {
      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      startActivityForResult(intent, 4);
      return;
    }
    Toast.makeText(this, currentUser.getUsername(), Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    intent.setClass(this, PersonalActivity.class);
    intent.putExtra("key_user", currentUser);
    startActivity(intent);
    finish();
  }

  /**
   * Loads the next page from the current page index. The load-more text and onCreate both come
   * through here.
   */
  private void loadMore() {
    refresh();
  }

  /**
   * Input is trimmed, so whitespace-only text is refused with a toast. Without a user, request
   * code 1 opens login, and onActivityResult clicks commit again, which resends whatever is still
   * in the input.
   */
  private void submitComment() {
    User user = BmobUser.getCurrentUser(User.class);
    if (user != null) {
      commentText = commentInput.getText().toString().trim();
      if (TextUtils.isEmpty(commentText)) {
        Toast.makeText(this, "评论内容不能为空。", Toast.LENGTH_SHORT).show();
        return;
      }
      saveComment(user, commentText);
    } else {
      Toast.makeText(CommentActivity.this, "发表评论前请先登录。", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      startActivityForResult(intent, 1);
    }
  }


  /**
   * myLove is set before the request, so a second tap shows the toast instead of counting twice.
   * setLove changes the shown value; increment sends a server-side +1. favored keeps the favorite
   * state from before the like, and the update's callback puts it back.
   */
  private void likePost() {
    User user = BmobUser.getCurrentUser(User.class);
    // Registration is started without a request code, so the like is not replayed after it.
    if (user == null) {
      Intent in = new Intent();
      in.setClass(this, RegisterActivity.class);
      startActivity(in);
      return;
    }
    final QiangYu p = post;
    if (p == null) return;
    if (p.getMyLove()) {
      Toast.makeText(this, "您已经赞过啦~", Toast.LENGTH_SHORT).show();
    } else {
      favored = p.getMyFav();
      if (favored) {
        p.setMyFav(false);
      }
      p.setLove(p.getLove() + 1);
      p.increment("love", 1);
      p.setMyLove(true);
      p.update(p.getObjectId(), new UpdateListener() {
        @Override
        public void done(BmobException e) {
          p.setMyFav(favored);
          if (e == null) {
            post.setMyLove(true);
            likeButton.setImageResource(ResourceIds.DrawableIds.ic_action_like_selected);
            // On success the post is also recorded through ContentFilter.addFavorite, the same
            // call toggleFavorite makes when adding.
            ContentFilter.getInstance(CommentActivity.this).addFavorite(post);
          }
        }
      });
    }
  }

  private void share() {
  }

  /**
   * Focus is requested first, because showSoftInput opens the keyboard for the view that has
   * focus.
   */
  private void focusInput() {
    commentInput.requestFocus();
    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(commentInput, 0);
  }

  private void hideInput() {
    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
  }

  /**
   * Must run before bindPost and any comment load, since both write to the views found here. The
   * adapter is built over the comments list before it is set on the recycler view. Each clickable
   * view sends its taps to onClick.
   */
  public void initViews() {
    ImageView leftBack = (ImageView) findViewById(ResourceIds.ViewIds.nav_back);
    leftBack.setOnClickListener(v -> onBackClick(v));
    ((TextView) findViewById(ResourceIds.ViewIds.nav_title)).setText("评论");
    adapter = new CommentAdapter(this, comments);

    recyclerView = (IRecyclerView) findViewById(ResourceIds.ViewIds.irc);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    loadMoreText = (TextView) findViewById(ResourceIds.ViewIds.loadmore);
    commentInput = (EditText) findViewById(ResourceIds.ViewIds.comment_content);
    commitButton = (TextView) findViewById(ResourceIds.ViewIds.comment_commit);
    userNameText = (TextView) findViewById(ResourceIds.ViewIds.user_name);
    contentText = (TextView) findViewById(ResourceIds.ViewIds.content_text);
    imageView = (MultiImageView) findViewById(ResourceIds.ViewIds.content_image);
    avatarView = (ImageView) findViewById(ResourceIds.ViewIds.user_logo);
    favButton = (ImageView) findViewById(ResourceIds.ViewIds.item_action_fav);
    commentLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.item_action_comment);
    shareLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.item_action_share);
    loveLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.item_action_love);
    likeNum = (TextView) findViewById(ResourceIds.ViewIds.like_num);
    likeButton = (ImageView) findViewById(ResourceIds.ViewIds.like_btn);

    loadMoreText.setOnClickListener(this);
    commitButton.setOnClickListener(this);
    avatarView.setOnClickListener(this);
    favButton.setOnClickListener(this);
    loveLayout.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    commentLayout.setOnClickListener(this);

  }


  public void refresh() {
    loadComments();
  }

  /**
   * Replays the action that needed a login once it returns RESULT_OK: 1 is the login started by
   * submitComment, 2 is the registration started by toggleFavorite, 4 is the login started by
   * openUserProfile.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1:
          commitButton.performClick();
          break;
        case 2:
          favButton.performClick();
          break;
        case 4:
          avatarView.performClick();
          break;

      }
    }
  }


  /**
   * Dispatches by view id. The performClick calls in onActivityResult arrive here as well.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ResourceIds.ViewIds.user_logo) {
      openUserProfile();
    } else if (id == ResourceIds.ViewIds.loadmore) {
      loadMore();
    } else if (id == ResourceIds.ViewIds.comment_commit) {
      submitComment();
    } else if (id == ResourceIds.ViewIds.item_action_fav) {
      toggleFavorite(v);
    } else if (id == ResourceIds.ViewIds.item_action_love) {
      likePost();
    } else if (id == ResourceIds.ViewIds.item_action_share) {
      share();
    } else if (id == ResourceIds.ViewIds.item_action_comment) {
      focusInput();
    }
  }

  /**
   * The order matters: views are found before bindPost and the load callbacks write to them, and
   * initData reads the post before bindPost and loadMore use it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.LayoutIds.activity_comment);
    initViews();
    initData();
    bindPost(post);
    loadMore();
  }


}
