// Stand-in for com.bfy.adlibrary.impl.RewardVideoAdCallBack of the maker's ad SDK: events of a
// reward video.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onCloseRewardVideo(boolean isFinishClick);

    void onErrorRewardVideo(boolean errorReport, String errorMsgType, int errorCode, boolean canRetry);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
