/*
 * Wires Confirm_Order_Activity's views for ButterKnife: the constructor looks up rv_1 and tv_price
 * as required views of the given types and gives ll_back and ll_pay click listeners that call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and may run only once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Confirm_Order_Activity_ViewBinding implements Unbinder {
  private Confirm_Order_Activity target;

  /**
   * Holds the ll_back view so unbind can remove its listener.
   */
  private View view7f080100;

  /**
   * Holds the ll_pay view for the same reason.
   */
  private View view7f08010f;

  @UiThread
  public Confirm_Order_Activity_ViewBinding(Confirm_Order_Activity target) {
    // The window's decor view is the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Confirm_Order_Activity_ViewBinding(final Confirm_Order_Activity target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Confirm_Order_Activity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.tvPrice = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
  }
}
