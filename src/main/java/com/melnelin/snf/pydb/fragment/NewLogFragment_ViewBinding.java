/*
 * Connects NewLogFragment's view fields to the views of an inflated layout and releases them again
 * through ButterKnife's Unbinder. The constructor looks up each id in source and assigns the view,
 * checked as the expected type, to the matching field. unbind sets the same fields to null, so the
 * fragment no longer holds the views.
 */
package com.melnelin.snf.pydb.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.melnelin.snf.pydb.R;

public class NewLogFragment_ViewBinding implements Unbinder {
  private NewLogFragment target;

  public NewLogFragment_ViewBinding(NewLogFragment target, View source) {
    // Kept so that unbind can later clear the same fields on this fragment.
    this.target = target;

    target.iv_next_month = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'iv_next_month'", ImageView.class);
    target.iv_log_history = Utils.findRequiredViewAsType(source, R.id.iv_log_history, "field 'iv_log_history'", ImageView.class);
    target.iv_last_month = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'iv_last_month'", ImageView.class);
    target.tv_log_title = Utils.findRequiredViewAsType(source, R.id.tv_log_title, "field 'tv_log_title'", TextView.class);
    target.btn_today = Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'btn_today'", Button.class);
    target.tv_bottom_content = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tv_bottom_content'", TextView.class);
    target.tv_period_select = Utils.findRequiredViewAsType(source, R.id.tv_period_select, "field 'tv_period_select'", TextView.class);
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    NewLogFragment target = this.target;
    // The first unbind sets target to null, so a second call throws and a binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_next_month = null;
    target.iv_log_history = null;
    target.iv_last_month = null;
    target.tv_log_title = null;
    target.btn_today = null;
    target.tv_bottom_content = null;
    target.tv_period_select = null;
    target.ll_single = null;
    target.ll_group = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
  }
}
