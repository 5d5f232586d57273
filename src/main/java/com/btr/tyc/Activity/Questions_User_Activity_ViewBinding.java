/*
 * Connects the question activity to its layout. It looks up the list view and the back view from a
 * root view, then routes clicks on the back view to the activity's handler. unbind reverses this
 * and may run once.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Questions_User_Activity_ViewBinding implements Unbinder {
  private Questions_User_Activity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f080100;

  @UiThread
  public Questions_User_Activity_ViewBinding(Questions_User_Activity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Questions_User_Activity_ViewBinding(final Questions_User_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_1 is absent or not a RecyclerView, so a layout change surfaces at bind time
    // rather than as a null later.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first is
    // handled, so a double tap does not call finish twice.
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
    Questions_User_Activity target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;

    // The listener is removed so the view no longer refers to the activity after unbinding.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
