// Stand-in for the youth Banner library (com.youth.banner), which no registry serves: its click listener.
package com.youth.banner.listener;

/**
 * Told which banner page was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
