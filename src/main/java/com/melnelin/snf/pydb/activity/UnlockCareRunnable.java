/*
 * Runs 3000 ms after unlockCareData. It closes the loading dialog and plays a reward video; when
 * the video closes, the care fragment drops its lock, the unlock day and flag are stored, and the
 * glow plays.
 */
package com.melnelin.snf.pydb.activity;

import android.os.Handler;

import com.fadai.particlesmasher.ParticleSmasher;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class UnlockCareRunnable implements Runnable {
    final HomeActivity activity;
    final int task;

    UnlockCareRunnable(HomeActivity activity, int task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {

        if (activity.loadingAnyLayer != null && activity.loadingAnyLayer.isShow()) {
            activity.loadingAnyLayer.dismiss();
        }
        activity.showRewardVideoAd(() -> {
            if (activity.careFragment != null) {
                activity.careFragment.setUnlockGone();
            }
            CommonUtil.mobclickAnalytics(activity, "021_.2.1.0_ad16");

            // The unlock day is stored in yyyy-MM-dd form next to isUnlockCare set to true.
            PreferenceUtil.put("newUnlockDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            PreferenceUtil.put("isUnlockCare", true);
            activity.tv_main_tip.setText("已解锁统计功能！");
            activity.smasher = new ParticleSmasher(activity);
            activity.showAdOverTipsDialog1();
            // Hands itself over so the follow-up step can reach the same activity.
            new Handler().postDelayed(new UnlockCareEffectRunnable(this), 2000);
        }, task);


    }
}
