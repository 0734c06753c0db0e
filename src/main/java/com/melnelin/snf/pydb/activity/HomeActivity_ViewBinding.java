/*
 * Binds HomeActivity's view fields to views found by id under a root view, and sends taps on nine
 * of those views to the activity's single onViewClicked(View) handler. Every lookup is required. A
 * missing id or a view of the wrong type makes construction throw IllegalStateException, with the
 * quoted description in the message. The binder keeps its own reference to each clickable view so
 * that unbind() can null the activity's fields and detach every listener. unbind() may succeed
 * only once per binder.
 */
package com.melnelin.snf.pydb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.widget.LightningView;

/**
 * Holds the activity until unbind(). The clickable views are held separately, because one of them
 * (rl_main_setting) has no matching field on the activity.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); null means the bindings are
   * already gone.
   */
  private HomeActivity target;

  /**
   * Each of these views carries a listener and is stored here so unbind() can remove that listener
   * without going through the activity's fields.
   */
  private View rbtMainLogClickView;

  private View rbtMainCycleClickView;

  private View rbtMainCareClickView;

  private View ivNoticeClickView;

  private View ivSettingClickView;

  private View ivComicClickView;

  private View clShowAdOverTipsClickView;

  private View clShowAdOverTips2ClickView;

  private View rlMainSettingClickView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // setContentView must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the id is absent or
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.rbt_main_log, "field 'rbt_main_log' and method 'onViewClicked'");
    target.rbt_main_log = Utils.castView(view, R.id.rbt_main_log, "field 'rbt_main_log'", RadioButton.class);
    rbtMainLogClickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine sources share this handler and pass the tapped view as v, which is the only
        // thing the activity has to tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_cycle, "field 'rbt_main_cycle' and method 'onViewClicked'");
    target.rbt_main_cycle = Utils.castView(view, R.id.rbt_main_cycle, "field 'rbt_main_cycle'", RadioButton.class);
    rbtMainCycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_care, "field 'rbt_main_care' and method 'onViewClicked'");
    target.rbt_main_care = Utils.castView(view, R.id.rbt_main_care, "field 'rbt_main_care'", RadioButton.class);
    rbtMainCareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; unlike the other three radio buttons it gets no listener here, so its
    // taps do not reach onViewClicked through this binder.
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'onViewClicked'");
    target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    ivNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comic, "field 'iv_comic' and method 'onViewClicked'");
    target.iv_comic = Utils.castView(view, R.id.iv_comic, "field 'iv_comic'", ImageView.class);
    ivComicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_main_log = Utils.findRequiredViewAsType(source, R.id.rl_main_log, "field 'rl_main_log'", RelativeLayout.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips' and method 'onViewClicked'");
    target.cl_show_ad_over_tips = Utils.castView(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    clShowAdOverTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_show_ad_over_tips2, "field 'cl_show_ad_over_tips2' and method 'onViewClicked'");
    target.cl_show_ad_over_tips2 = Utils.castView(view, R.id.cl_show_ad_over_tips2, "field 'cl_show_ad_over_tips2'", ConstraintLayout.class);
    clShowAdOverTips2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_tips2 = Utils.findRequiredViewAsType(source, R.id.ll_tips2, "field 'll_tips2'", LinearLayout.class);
    target.iv_tips2 = Utils.findRequiredViewAsType(source, R.id.iv_tips2, "field 'iv_tips2'", ImageView.class);
    // Bound for clicks only; the activity has no rl_main_setting field, so the binder's own
    // reference is the only way unbind() can reach this view.
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    rlMainSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind() throws instead of silently returning, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binder stops holding the activity even if a later
    // step throws.
    this.target = null;

    // Once nulled, any later use of these fields by the activity ends in a NullPointerException.
    target.rbt_main_log = null;
    target.rbt_main_cycle = null;
    target.rbt_main_care = null;
    target.rbt_main_setting = null;
    target.tv_home_title = null;
    target.iv_notice = null;
    target.iv_setting = null;
    target.iv_comic = null;
    target.rl_main_log = null;
    target.tv_main_tip = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.lv_light = null;
    target.iv_policy_tips = null;
    target.cl_show_ad_over_tips2 = null;
    target.ll_tips2 = null;
    target.iv_tips2 = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    rbtMainLogClickView.setOnClickListener(null);
    rbtMainLogClickView = null;
    rbtMainCycleClickView.setOnClickListener(null);
    rbtMainCycleClickView = null;
    rbtMainCareClickView.setOnClickListener(null);
    rbtMainCareClickView = null;
    ivNoticeClickView.setOnClickListener(null);
    ivNoticeClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
    ivComicClickView.setOnClickListener(null);
    ivComicClickView = null;
    clShowAdOverTipsClickView.setOnClickListener(null);
    clShowAdOverTipsClickView = null;
    clShowAdOverTips2ClickView.setOnClickListener(null);
    clShowAdOverTips2ClickView = null;
    rlMainSettingClickView.setOnClickListener(null);
    rlMainSettingClickView = null;
  }
}
