/*
 * Binds the payment screen's four TextViews and its two clickable views from a view tree, and
 * routes both clicks to the activity's onViewClicked. unbind must be called at most once: it nulls
 * the bound fields and removes the click listeners.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Confirm_Pay_Activity_ViewBinding implements Unbinder {
  private Confirm_Pay_Activity target;

  private View btQrzfView;

  private View llBackView;

  @UiThread
  public Confirm_Pay_Activity_ViewBinding(Confirm_Pay_Activity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Confirm_Pay_Activity_ViewBinding(final Confirm_Pay_Activity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", TextView.class);
    target.tvJjsp = Utils.findRequiredViewAsType(source, R.id.tv_jjsp, "field 'tvJjsp'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qrzf, "method 'onViewClicked'");
    btQrzfView = view;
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
    Confirm_Pay_Activity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDdh = null;
    target.tvJjsp = null;
    target.tvPrice = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btQrzfView.setOnClickListener(null);
    btQrzfView = null;
  }
}
