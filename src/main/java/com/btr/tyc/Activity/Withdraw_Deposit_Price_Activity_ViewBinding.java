/*
 * Binds the three views of Withdraw_Deposit_Price_Activity into its fields and hooks the back and
 * submit views to onViewClicked; unbind reverses both. Binding must run after the layout is set,
 * because each required lookup throws when its id is missing.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Withdraw_Deposit_Price_Activity_ViewBinding implements Unbinder {
  private Withdraw_Deposit_Price_Activity target;

  private View view7f080100;

  private View view7f080060;

  @UiThread
  public Withdraw_Deposit_Price_Activity_ViewBinding(Withdraw_Deposit_Price_Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdraw_Deposit_Price_Activity_ViewBinding(Withdraw_Deposit_Price_Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rtTxPrcie = Utils.findRequiredViewAsType(source, R.id.rt_tx_prcie, "field 'rtTxPrcie'", EditText.class);
    target.tvKtxje = Utils.findRequiredViewAsType(source, R.id.tv_ktxje, "field 'tvKtxje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // The debouncing listener ignores clicks until its posted re-enable runs on the main thread,
    // so two quick taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tx, "method 'onViewClicked'");
    view7f080060 = view;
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
    Withdraw_Deposit_Price_Activity target = this.target;
    // A second unbind call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.rtTxPrcie = null;
    target.tvKtxje = null;

    // Listeners are removed so the views no longer hold a reference to this binding's target.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
