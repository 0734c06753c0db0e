/*
 * Connects LogFragment's view fields to views found by id under a root view and routes clicks on
 * five of them to its onViewClicked. The constructor does all lookups and listener setup, keeping
 * each clickable view in its own field so unbind can later remove its listener. unbind undoes this
 * once by clearing the fragment's view fields and the listeners, after which the fragment's
 * null-checked methods see no views; a second call throws.
 */
package com.melnelin.snf.pydb.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;

public class LogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so null marks that the bindings are
     * gone.
     */
    private LogFragment target;
    /**
     * Clicked views are kept here rather than read back from target, because iv_close_ad has no
     * field on the fragment.
     */
    private View cycleProClickView;
    private View certificateClickView;
    private View imageClickView;
    private View careAdClickView;
    private View closeAdClickView;

    public LogFragment_ViewBinding(final LogFragment target, View source) {
        this.target = target;

        // Required lookups throw, naming the field, if the id is missing or the view has another
        // type, so a layout mismatch shows up at bind time.
        target.vp_cycle = Utils.findRequiredViewAsType(source, R.id.vp_cycle, "field 'vp_cycle'", ViewPager.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and kept for unbinding.
        View cycleProView = Utils.findRequiredView(source, R.id.tv_cycle_pro, "field 'tv_cycle_pro' and method 'onViewClicked'");
        target.tv_cycle_pro = Utils.castView(cycleProView, R.id.tv_cycle_pro, "field 'tv_cycle_pro'", TextView.class);
        cycleProClickView = cycleProView;
        // The library's debouncing listener drops a click that comes before an earlier debounced
        // click has finished being handled, on top of the fragment's own one-second guard.
        cycleProView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View certificateView = Utils.findRequiredView(source, R.id.rbt_history_certificate, "field 'rbt_history_certificate' and method 'onViewClicked'");
        target.rbt_history_certificate = Utils.castView(certificateView, R.id.rbt_history_certificate, "field 'rbt_history_certificate'", RadioButton.class);
        certificateClickView = certificateView;
        certificateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View imageView = Utils.findRequiredView(source, R.id.rbt_history_image, "field 'rbt_history_image' and method 'onViewClicked'");
        target.rbt_history_image = Utils.castView(imageView, R.id.rbt_history_image, "field 'rbt_history_image'", RadioButton.class);
        imageClickView = imageView;
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", FrameLayout.class);
        target.csl_log_banner = Utils.findRequiredViewAsType(source, R.id.csl_log_banner, "field 'csl_log_banner'", ConstraintLayout.class);
        target.rl_pro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rl_pro'", RelativeLayout.class);
        View careAdView = Utils.findRequiredView(source, R.id.iv_care_ad, "field 'iv_care_ad' and method 'onViewClicked'");
        target.iv_care_ad = Utils.castView(careAdView, R.id.iv_care_ad, "field 'iv_care_ad'", ConstraintLayout.class);
        careAdClickView = careAdView;
        careAdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
        target.iv_capsule_home = Utils.findRequiredViewAsType(source, R.id.iv_capsule_home, "field 'iv_capsule_home'", ImageView.class);

        // iv_close_ad only needs a click handler, so no fragment field is set for it.
        View closeAdView = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'onViewClicked'");
        closeAdClickView = closeAdView;
        closeAdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogFragment target = this.target;
        // Target is read and cleared before any other work, so a second unbind throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_cycle = null;
        target.ll_top = null;
        target.tv_cycle_pro = null;
        target.rbt_history_certificate = null;
        target.rbt_history_image = null;
        target.banner_container = null;
        target.csl_log_banner = null;
        target.rl_pro = null;
        target.iv_care_ad = null;
        target.tv_setting_price = null;
        target.iv_capsule_home = null;

        // Removing the listeners stops the views from holding the fragment through the click
        // callbacks after unbinding.
        cycleProClickView.setOnClickListener(null);
        cycleProClickView = null;
        certificateClickView.setOnClickListener(null);
        certificateClickView = null;
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        careAdClickView.setOnClickListener(null);
        careAdClickView = null;
        closeAdClickView.setOnClickListener(null);
        closeAdClickView = null;
    }
}
