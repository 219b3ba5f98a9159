/*
 * Callback fired when the load-more error footer is tapped, just before the footer switches to
 * loading.
 */
package com.base.common.ui.recycleview;

public interface OnLoadMoreErrorClickListener {
    void onRetry();
}
