/*
 * Connects the consumption records activity to its layout. It finds the list view and the refresh
 * layout, then sends back-view clicks to the activity. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Records_Of_Consumption_Activity_ViewBinding implements Unbinder {
  private Records_Of_Consumption_Activity target;

  /**
   * Held so that unbind can detach the listener from the exact view it was set on.
   */
  private View view7f080100;

  @UiThread
  public Records_Of_Consumption_Activity_ViewBinding(Records_Of_Consumption_Activity target) {
    // Searches the activity's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Records_Of_Consumption_Activity_ViewBinding(final Records_Of_Consumption_Activity target,
      View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    // Fails at bind time if the layout has no swipeLayout view of this type, instead of leaving
    // the field null.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so
    // finish is not triggered twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Records_Of_Consumption_Activity target = this.target;
    // The target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    // Removing the listener stops the back view from holding the activity after unbinding.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
