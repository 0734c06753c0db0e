package com.melnelin.snf.pydb.listener;

/**
 * Called after a reward video closes.
 */
public interface RewardCallBack {
    /**
     * Takes no arguments; the implementation applies whatever reward its caller set up.
     */
    void onRewardSuccessShow();
}
