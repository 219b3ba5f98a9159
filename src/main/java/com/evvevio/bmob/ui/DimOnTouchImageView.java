/*
 * An image view that tints itself gray with a multiply filter while a finger is down. It registers
 * itself as its own touch listener and swaps the filter for color 0 on release or cancel.
 */
package com.evvevio.bmob.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DimOnTouchImageView extends AppCompatImageView implements View.OnTouchListener {


  public DimOnTouchImageView(Context context) {
    this(context, null, 0);
  }

  /**
   * The one-argument constructor passes a null AttributeSet and style 0 here.
   */
  public DimOnTouchImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupTouch();
  }

  private void setupTouch() {
    setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View view, MotionEvent e) {
    int action = e.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        setColorFilter(0);
        break;
      }
    }
    // Returning false leaves the touch unconsumed, so the view's normal click handling still runs
    // after the tint changes.
    return false;
  }


}
