/*
 * Binds Withdraw_Deposit_Activity's rv1 and swipeLayout fields to the views found by id. It also
 * attaches a debounced click listener to the back control that calls onViewClicked. unbind undoes
 * the field assignments and removes that listener, and a second call throws.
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

public class Withdraw_Deposit_Activity_ViewBinding implements Unbinder {
  private Withdraw_Deposit_Activity target;

  private View view7f080100;

  @UiThread
  public Withdraw_Deposit_Activity_ViewBinding(Withdraw_Deposit_Activity target) {
    // Uses the activity's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdraw_Deposit_Activity_ViewBinding(final Withdraw_Deposit_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here at bind time, not later at first use.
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
    Withdraw_Deposit_Activity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    // Removing the listener breaks the chain of references from the view back to the activity.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
