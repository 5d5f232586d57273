/*
 * Connects the recruitment activity to its layout. It finds the image container and the back view,
 * then sends back-view clicks to the activity. unbind clears both and may be called only once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Recruitment_Activity_ViewBinding implements Unbinder {
  private Recruitment_Activity target;

  /**
   * Held so the click listener can be removed from this same view in unbind.
   */
  private View view7f080100;

  @UiThread
  public Recruitment_Activity_ViewBinding(Recruitment_Activity target) {
    // The decor view is the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Recruitment_Activity_ViewBinding(final Recruitment_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_item is missing or is not a LinearLayout, so a layout mismatch fails at bind
    // time.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // A debouncing listener ignores overlapping clicks, and the clicked view is passed on to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Recruitment_Activity target = this.target;
    // Repeated unbinding throws, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;

    // The listener is detached so the back view no longer refers to the activity.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
