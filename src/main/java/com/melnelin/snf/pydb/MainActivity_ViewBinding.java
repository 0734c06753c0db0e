/*
 * Connects MainActivity's annotated fields and click handler to real views. The constructor looks
 * up btn_get_started and iv_about_icon under a root view and writes them into the activity. It
 * also sends clicks on the button to onViewClicked. unbind undoes all of this so the activity no
 * longer holds the views.
 */
package com.melnelin.snf.pydb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnGetStartedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btn_get_started' and method 'onViewClicked'");
    target.btn_get_started = Utils.castView(view, R.id.btn_get_started, "field 'btn_get_started'", Button.class);
    // Kept so that unbind can detach the listener later.
    btnGetStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_about_icon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'iv_about_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works only once; a second call throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_started = null;
    target.iv_about_icon = null;

    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
  }
}
