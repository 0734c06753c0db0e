/*
 * Looks up CareFragment's views in the inflated layout, stores them in its fields, and sends taps
 * on the unlock button and the remove-ads text to onViewClicked. unbind nulls those fields and
 * detaches the listeners, which is why CareFragment's setters check each view for null.
 */
package com.melnelin.snf.pydb.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.snf.pydb.R;

/**
 * Binds CareFragment's views and its two click targets to onViewClicked; unbind() may be called
 * only once.
 */
public class CareFragment_ViewBinding implements Unbinder {
  private CareFragment target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View careUnlockClickView;

  private View careRemoveAdClickView;

  public CareFragment_ViewBinding(final CareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type.
    target.rv_care = Utils.findRequiredViewAsType(source, R.id.rv_care, "field 'rv_care'", RecyclerView.class);
    target.ll_care_lock = Utils.findRequiredViewAsType(source, R.id.ll_care_lock, "field 'll_care_lock'", LinearLayout.class);
    target.care_banner_container = Utils.findRequiredViewAsType(source, R.id.care_banner_container, "field 'care_banner_container'", FrameLayout.class);
    // The unlock button is only a click target, not a field of CareFragment.
    view = Utils.findRequiredView(source, R.id.btn_care_unlock, "method 'onViewClicked'");
    careUnlockClickView = view;
    // The debouncing listener drops a tap that closely follows another, on top of CareFragment's
    // own 1000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remove-ads text is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_care_remove_ad, "field 'tv_care_remove_ad' and method 'onViewClicked'");
    target.tv_care_remove_ad = Utils.castView(view, R.id.tv_care_remove_ad, "field 'tv_care_remove_ad'", TextView.class);
    careRemoveAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CareFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_care = null;
    target.ll_care_lock = null;
    target.care_banner_container = null;
    target.tv_care_remove_ad = null;

    // Removing the listeners stops the views from still calling into the fragment.
    careUnlockClickView.setOnClickListener(null);
    careUnlockClickView = null;
    careRemoveAdClickView.setOnClickListener(null);
    careRemoveAdClickView = null;
  }
}
