package com.gcssloop.widget.round;

/**
 * A view whose corners RoundCornerHelper draws; the helper sets its stroke colour when the view's
 * state changes.
 */
public interface RoundCornerView {

    /**
     * RoundCornerHelper calls this on state changes with the colour for that state.
     */
    void setStrokeColor(int strokeColor);
}
