/*
 * A clickable card that shows a remote image and a title and, on a tap, opens WebViewActivity with
 * the link and title stored by bind. A tap before bind passes null link and title.
 */
package com.evvevio.bmob.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.base.common.activity.WebViewActivity;
import com.evvevio.bmob.ResourceIds;

public class ContentWithURL extends RelativeLayout {
  private ImageView imageView;
  private TextView titleView;

  private String url;
  private String title;

  public ContentWithURL(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // Inflates the layout into this view itself, so the image and title views are looked up among
    // its own children.
    LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.content_with_url, this);
    imageView = (ImageView) findViewById(ResourceIds.ViewIds.content_url_image);
    titleView = (TextView) findViewById(ResourceIds.ViewIds.content_url_title);
    setOnClickListener(v -> onContentClick(v));
  }

  private void onContentClick(View v) {
    WebViewActivity.start(getContext(), url, title);
  }

  /**
   * Stores url and title for the click handler; the null checks skip any view the inflated layout
   * did not provide.
   */
  public void bind(String url, String title, String imgUrl) {
    this.url = url;
    this.title = title;
    if (imageView != null) {
      // Glide shows the loading drawable until imgUrl has loaded into the image view.
      Glide.with(getContext()).load(imgUrl).placeholder(ResourceIds.DrawableIds.bg_pic_loading).into(imageView);
    }
    if (titleView != null) {
      titleView.setText(title);
    }
  }
}
