/*
 * Connects Sktclb_Activity to its layout. It finds the list and refresh views by id, stores them
 * in the activity's fields, and attaches a debounced click handler to the back control that calls
 * onViewClicked. unbind reverses all of this and may run only once.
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

public class Sktclb_Activity_ViewBinding implements Unbinder {
  private Sktclb_Activity target;

  private View view7f080100;

  @UiThread
  public Sktclb_Activity_ViewBinding(Sktclb_Activity target) {
    // When only the activity is given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sktclb_Activity_ViewBinding(final Sktclb_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must keep these ids.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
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
    Sktclb_Activity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    // Removing the listener drops the view's reference to the handler, which holds the activity.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
