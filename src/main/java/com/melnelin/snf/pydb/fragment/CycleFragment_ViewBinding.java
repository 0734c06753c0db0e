/*
 * Fills CycleFragment's three text fields from the inflated layout, and clears them again in
 * unbind. Once they are cleared, showCycle returns at once because tv_cycle_day is null.
 */
package com.melnelin.snf.pydb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;

/**
 * Binds CycleFragment's three text views; unbind() may be called only once.
 */
public class CycleFragment_ViewBinding implements Unbinder {
  private CycleFragment target;

  public CycleFragment_ViewBinding(CycleFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or is not a TextView.
    target.tv_cycle_day = Utils.findRequiredViewAsType(source, R.id.tv_cycle_day, "field 'tv_cycle_day'", TextView.class);
    target.tv_cycle_state = Utils.findRequiredViewAsType(source, R.id.tv_cycle_state, "field 'tv_cycle_state'", TextView.class);
    target.tv_cycle_next = Utils.findRequiredViewAsType(source, R.id.tv_cycle_next, "field 'tv_cycle_next'", TextView.class);
  }

  @Override
  public void unbind() {
    CycleFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cycle_day = null;
    target.tv_cycle_state = null;
    target.tv_cycle_next = null;
  }
}
