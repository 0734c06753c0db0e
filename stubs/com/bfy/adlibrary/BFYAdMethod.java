// Stand-in for com.bfy.adlibrary.BFYAdMethod of the maker's ad SDK. It shows no ad: each ad call
// answers, on the main thread, through its callback the way a shown-then-closed ad does, and
// banner containers stay empty.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

public class BFYAdMethod {

    /**
     * Sets up the ad service; there is nothing to set up here.
     */
    public static void initAd(Context context, String appName, boolean isDebug, String localAdJson, boolean isInitGdt) {
    }

    /**
     * The home screen's splash-style ad; none is shown.
     */
    public static void MainShowEyeData(Activity activity) {
    }

    /**
     * Home pop-up ad: answers getPopAdSuccess, onShowHomePopAd, then onClickClose.
     */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isShowClose,
                                     String popAdSwitch, final HomePopAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.getPopAdSuccess();
                callback.onShowHomePopAd();
                callback.onClickClose();
            }
        });
    }

    /**
     * Reward video: answers onShowRewardVideo, onGetReward (verified), then onCloseRewardVideo(true).
     */
    public static void showRewardVideoAd(Activity activity, boolean isShowToast, String adServer, String adJson,
                                         final RewardVideoAdCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onShowRewardVideo();
                callback.onGetReward(true, 1, "reward", 0, "");
                callback.onCloseRewardVideo(true);
            }
        });
    }

    /**
     * Interstitial: answers onInterstitialSuccess, then onInterstitialClose.
     */
    public static void showInterstitialAd(Activity activity, String adServer, String adJson, boolean isShowToast,
                                          final InterstitialCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInterstitialSuccess();
                callback.onInterstitialClose();
            }
        });
    }

    /**
     * Banner ad: nothing is added, the container stays empty.
     */
    public static void showBannerAd(Activity activity, boolean isShowClose, String adServer, String adJson,
                                    ViewGroup container) {
    }
}
