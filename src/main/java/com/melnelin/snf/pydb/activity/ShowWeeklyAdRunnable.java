/*
 * Runs as a delayed step posted by showLightAnimation and shows the type 1 ad-to-pro popup unless
 * isClickClose is set or isShowAdOrPro is false.
 */
package com.melnelin.snf.pydb.activity;

import com.melnelin.snf.pydb.util.CommonUtil;

class ShowWeeklyAdRunnable implements Runnable {
    final HomeActivity activity;

    ShowWeeklyAdRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonUtil.isShowAdOrPro() && !activity.isClickClose)
            activity.showAdToProDialog(1, true);
    }
}
