/*
 * Puts another view into the exact parent slot that a source view occupied. The new view takes the
 * source's id and layout params, so layouts that refer to that id still resolve. The parent and
 * slot index are found once, on the first swap, and reused for every later swap. `displayedView`
 * tracks which view currently fills the slot.
 */
package com.drarano;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewSwapper {

  private static final String TAG = "com.d.a.c";

  private final View sourceView;
  private final int sourceId;
  private final ViewGroup.LayoutParams sourceLayoutParams;

  /**
   * Starts as the source view. After each successful swap it is the view last inserted, which is
   * the one the next swap removes.
   */
  private View displayedView;
  private View newView;
  private ViewGroup parent;
  private int initialIndex = -1;
  private int childIndex = 0;

  public ViewSwapper(View sourceView) {
    this.sourceView = sourceView;
    this.sourceLayoutParams = this.sourceView.getLayoutParams();

    displayedView = this.sourceView;
    sourceId = displayedView.getId();
  }

  /**
   * Runs the lookup only while `parent` is null, so the slot index is the source's position at the
   * first swap. If the source is not found among the children, `childIndex` keeps its value of 0.
   */
  private boolean ensureParent() {
    if (parent == null) {
      parent = (ViewGroup) sourceView.getParent();
      if (parent == null) {
        Log.e(TAG, "the source view have not attach to any view");
        return false;
      }

      // 需要遍历当前的 view 在 parent 中的位置, 为重新插入一个新的视图到 parent 中做准备
      final int childCount = parent.getChildCount();
      for (int index = 0; index < childCount; index++) {
        if (sourceView == parent.getChildAt(index)) {
          childIndex = index;
          break;
        }
      }
    }
    return true;
  }

  /**
   * Replaces the source view with the target view.
   *
   * @param view the view to replace with
   */
  public void replaceView(View view) {
    // 如果当前展示的视图就是新需要展示的视图, 那么就不需要在进行替换了
    if (displayedView == view) {
      return;
    }

    // 如果传入的参数已经存在 parent, 那么需要将该参数从 parent 中移除掉再进行后面的逻辑
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }

    if (!ensureParent()) {
      return;
    }

    // Removing before adding keeps the index stable. For example, with the source at index 2 of 4
    // children, removing leaves 3 and adding at 2 restores 4, with the new view at 2. Swapping the
    // source view back in later returns it to the same slot.
    newView = view;
    parent.removeView(displayedView);
    newView.setId(sourceId);
    parent.addView(newView, childIndex, sourceLayoutParams);
    displayedView = newView;
  }
}
