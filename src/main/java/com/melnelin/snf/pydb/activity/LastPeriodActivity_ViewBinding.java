/*
 * Binds LastPeriodActivity's four WheelView fields, a WheelPicker and the continue button to views
 * found by id, and sends taps on the button to onViewClicked(View). Every lookup is required, so
 * the layout must contain all six ids with matching types or construction throws
 * IllegalStateException. unbind() clears the fields and the button's listener and may succeed only
 * once.
 */
package com.melnelin.snf.pydb.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.wheelview.WheelView;
import com.melnelin.snf.pydb.widget.WheelPicker;

public class LastPeriodActivity_ViewBinding implements Unbinder {
  private LastPeriodActivity target;

  private View btnContinueClickView;

  public LastPeriodActivity_ViewBinding(LastPeriodActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LastPeriodActivity_ViewBinding(final LastPeriodActivity target, View source) {
    this.target = target;

    target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year_wv, "field 'mYearWheelView'", WheelView.class);
    target.mDateWheelView = Utils.findRequiredViewAsType(source, R.id.date_wv, "field 'mDateWheelView'", WheelView.class);
    target.mHourWheelView = Utils.findRequiredViewAsType(source, R.id.hour_wv, "field 'mHourWheelView'", WheelView.class);
    target.mMinuteWheelView = Utils.findRequiredViewAsType(source, R.id.minute_wv, "field 'mMinuteWheelView'", WheelView.class);
    View view;
    // The continue button is the only view here that gets a click listener; the wheels and the
    // picker are bound as fields only.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onViewClicked'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    btnContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wheelpicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker, "field 'wheelpicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    LastPeriodActivity target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearWheelView = null;
    target.mDateWheelView = null;
    target.mHourWheelView = null;
    target.mMinuteWheelView = null;
    target.btn_continue = null;
    target.wheelpicker = null;

    // The listener captures target, so detaching it releases the activity from the button.
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
  }
}
