/*
 * Connects AboutActivity's seven annotated views and six click targets to the layout. Each field
 * is found under the root view and written into the activity. Each click target is kept in its own
 * field, and every one of them calls the same onViewClicked, which branches on the view id. unbind
 * clears the fields and listeners once, and a second call throws.
 */
package com.melnelin.snf.pydb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View aboutBackView;

  private View settingScoreView;

  private View settingInvitedView;

  private View aboutUpdateView;

  private View sytkView;

  private View yszcView;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in the error.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_score_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_score_zh, "field 'tv_about_score_zh'", TextView.class);
    target.tv_about_invited_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_zh, "field 'tv_about_invited_zh'", TextView.class);
    target.tv_update_zh = Utils.findRequiredViewAsType(source, R.id.tv_update_zh, "field 'tv_update_zh'", TextView.class);
    target.tv_about_title_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_title_zh, "field 'tv_about_title_zh'", TextView.class);
    target.iv_about_icon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'iv_about_icon'", ImageView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    // Click-only views are not stored in the activity. They are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    aboutBackView = view;
    // The debouncing listener drops a click that arrives right after another one. AboutActivity
    // adds its own guards on top: a 1000 ms throttle on the update row and a flag on the link
    // rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    settingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    settingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    aboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sytk, "method 'onViewClicked'");
    sytkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity stops referring to views that belong to the torn-down
    // layout.
    target.tv_about_version = null;
    target.tv_about_score_zh = null;
    target.tv_about_invited_zh = null;
    target.tv_update_zh = null;
    target.tv_about_title_zh = null;
    target.iv_about_icon = null;
    target.iv_policy_tips = null;

    // Each listener is removed first, so late clicks cannot reach an unbound activity; then the
    // stored reference is dropped.
    aboutBackView.setOnClickListener(null);
    aboutBackView = null;
    settingScoreView.setOnClickListener(null);
    settingScoreView = null;
    settingInvitedView.setOnClickListener(null);
    settingInvitedView = null;
    aboutUpdateView.setOnClickListener(null);
    aboutUpdateView = null;
    sytkView.setOnClickListener(null);
    sytkView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
