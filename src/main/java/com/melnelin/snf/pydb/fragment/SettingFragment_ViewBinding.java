/*
 * Looks up SettingFragment's pro row, ad-free-week row and more-app banner, and stores them in its
 * fields. Taps on both rows go to onViewClicked through debouncing listeners. unbind nulls the
 * fields and detaches the listeners, so SettingFragment's setters must check the rows for null.
 */
package com.melnelin.snf.pydb.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;
import com.ms.banner.Banner;

/**
 * Binds SettingFragment's two rows (fields and clicks to onViewClicked) and its banner; unbind()
 * may be called only once.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can remove the row listeners.
   */
  private View settingProClickView;

  private View settingFreeClickView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each row is both a field and a click target, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_setting_pro, "field 'rl_setting_pro' and method 'onViewClicked'");
    target.rl_setting_pro = Utils.castView(view, R.id.rl_setting_pro, "field 'rl_setting_pro'", RelativeLayout.class);
    settingProClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_free, "field 'rl_setting_free' and method 'onViewClicked'");
    target.rl_setting_free = Utils.castView(view, R.id.rl_setting_free, "field 'rl_setting_free'", RelativeLayout.class);
    settingFreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner is only a field; it takes no click here.
    target.banner_more_app = Utils.findRequiredViewAsType(source, R.id.banner_more_app, "field 'banner_more_app'", Banner.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_pro = null;
    target.rl_setting_free = null;
    target.banner_more_app = null;

    // Without this the rows would keep calling onViewClicked on a fragment whose views are gone.
    settingProClickView.setOnClickListener(null);
    settingProClickView = null;
    settingFreeClickView.setOnClickListener(null);
    settingFreeClickView = null;
  }
}
