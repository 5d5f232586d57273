/*
 * Wires a For_Record_Merchant_Activity to its layout: rv_1 and swipeLayout go into the activity's
 * rv1 and swipeLayout fields, and ll_back clicks go to onViewClicked, which finishes the activity.
 * unbind clears these fields and the listener. The target field doubles as the flag that tells
 * whether unbind has already run.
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

public class For_Record_Merchant_Activity_ViewBinding implements Unbinder {
  private For_Record_Merchant_Activity target;

  /**
   * Kept only so unbind can remove the click listener from the ll_back view.
   */
  private View view7f080100;

  @UiThread
  public For_Record_Merchant_Activity_ViewBinding(For_Record_Merchant_Activity target) {
    // With no source view given, the window's decor view is searched, so each id is looked up
    // across the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public For_Record_Merchant_Activity_ViewBinding(final For_Record_Merchant_Activity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups throw with the quoted field name if the view is missing or has the wrong type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap finishes
    // the activity once.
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
    For_Record_Merchant_Activity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
