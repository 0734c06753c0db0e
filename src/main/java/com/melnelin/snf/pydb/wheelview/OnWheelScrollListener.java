package com.melnelin.snf.pydb.wheelview;

/**
 * Told when the user starts and stops scrolling a WheelView.
 */
public interface OnWheelScrollListener {
    /**
     * Called once per drag, on the first whole-row step, not on touch down.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
