/*
 * Connects TX_QR_Code_Activity to its layout. It stores the QR ImageView in ivEwm and attaches
 * debounced click handlers to the back and save controls. Both handlers forward the clicked view
 * to onViewClicked, which switches on its id. unbind clears the field and both listeners and may
 * run only once.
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

public class TX_QR_Code_Activity_ViewBinding implements Unbinder {
  private TX_QR_Code_Activity target;

  private View view7f080100;

  private View view7f08005d;

  @UiThread
  public TX_QR_Code_Activity_ViewBinding(TX_QR_Code_Activity target) {
    // The window's decor view is the root used for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TX_QR_Code_Activity_ViewBinding(final TX_QR_Code_Activity target, View source) {
    this.target = target;

    View view;
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell the back click from the save click.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    view7f08005d = view;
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
    TX_QR_Code_Activity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwm = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    // Both listeners are removed, so neither view keeps a handler that points at the activity.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
  }
}
