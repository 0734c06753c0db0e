/*
 * Binds MyStatusActivity's back image, three status text views and a FrameLayout to views found by
 * id. Taps on the back image and on three row layouts go to onViewClicked(View). The rows rl_last,
 * rl_cycle and rl_period have no field on the activity, so the binder keeps them, along with the
 * back image, in its own fields; this lets unbind() detach their listeners. All lookups are
 * required, so a missing id or wrong type makes construction throw IllegalStateException.
 */
package com.melnelin.snf.pydb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;

public class MyStatusActivity_ViewBinding implements Unbinder {
  private MyStatusActivity target;

  private View ivStatusBackClickView;

  /**
   * Held only by the binder; the activity has no fields for these three rows.
   */
  private View rlLastClickView;

  private View rlCycleClickView;

  private View rlPeriodClickView;

  public MyStatusActivity_ViewBinding(MyStatusActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyStatusActivity_ViewBinding(final MyStatusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_status_back, "field 'iv_status_back' and method 'onViewClicked'");
    target.iv_status_back = Utils.castView(view, R.id.iv_status_back, "field 'iv_status_back'", ImageView.class);
    ivStatusBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_my_status_last = Utils.findRequiredViewAsType(source, R.id.tv_my_status_last, "field 'tv_my_status_last'", TextView.class);
    target.tv_my_status_cycle = Utils.findRequiredViewAsType(source, R.id.tv_my_status_cycle, "field 'tv_my_status_cycle'", TextView.class);
    target.tv_my_status_period = Utils.findRequiredViewAsType(source, R.id.tv_my_status_period, "field 'tv_my_status_period'", TextView.class);
    // The activity field is named container while the layout id is native_container; the
    // description records the field name so a failure message points at the activity field.
    target.container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'container'", FrameLayout.class);
    // Bound for clicks only, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_last, "method 'onViewClicked'");
    rlLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onViewClicked'");
    rlCycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_period, "method 'onViewClicked'");
    rlPeriodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStatusActivity target = this.target;
    // Fails on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status_back = null;
    target.tv_my_status_last = null;
    target.tv_my_status_cycle = null;
    target.tv_my_status_period = null;
    target.container = null;

    // Each listener captures target, so removing all four stops the views from keeping the
    // activity reachable.
    ivStatusBackClickView.setOnClickListener(null);
    ivStatusBackClickView = null;
    rlLastClickView.setOnClickListener(null);
    rlLastClickView = null;
    rlCycleClickView.setOnClickListener(null);
    rlCycleClickView = null;
    rlPeriodClickView.setOnClickListener(null);
    rlPeriodClickView = null;
  }
}
