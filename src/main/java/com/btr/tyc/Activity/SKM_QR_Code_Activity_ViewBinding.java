/*
 * Connects SKM_QR_Code_Activity to its layout: it binds the QR image view to ivEwm and sends
 * clicks on back and save to onViewClicked. unbind clears the field and both click listeners, and
 * a second call throws.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class SKM_QR_Code_Activity_ViewBinding implements Unbinder {
  private SKM_QR_Code_Activity target;

  private View backView;

  private View saveView;

  @UiThread
  public SKM_QR_Code_Activity_ViewBinding(SKM_QR_Code_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SKM_QR_Code_Activity_ViewBinding(final SKM_QR_Code_Activity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming ivEwm if the layout has no iv_ewm ImageView.
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    // Debounced so rapid repeat taps on back or save reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    saveView = view;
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
    SKM_QR_Code_Activity target = this.target;
    // target doubles as the "still bound" flag; clearing it first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwm = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
