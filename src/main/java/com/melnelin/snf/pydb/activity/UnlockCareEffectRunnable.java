/*
 * Ends the care-unlock glow 2000 ms after the reward: it restores ll_tips through the activity's
 * smasher and hides the overlay, reaching the activity through its UnlockCareRunnable.
 */
package com.melnelin.snf.pydb.activity;

import android.view.View;

class UnlockCareEffectRunnable implements Runnable {
    final UnlockCareRunnable owner;

    UnlockCareEffectRunnable(UnlockCareRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.smasher != null && owner.activity.ll_tips != null) {
            owner.activity.smasher.reShowView(owner.activity.ll_tips);
        }
        if (owner.activity.cl_show_ad_over_tips != null) {
            owner.activity.cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
            owner.activity.ll_tips.clearAnimation();
        }
    }
}
