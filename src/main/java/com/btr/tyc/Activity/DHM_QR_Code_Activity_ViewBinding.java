/*
 * Binds DHM_QR_Code_Activity's QR image view into its ivEwm field and routes clicks on the back
 * and save views, through debounced listeners, to onViewClicked, which tells them apart by id.
 * unbind nulls the field, detaches both listeners, and throws if called twice.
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

public class DHM_QR_Code_Activity_ViewBinding implements Unbinder {
  private DHM_QR_Code_Activity target;

  private View llBackView;

  private View btSaveView;

  @UiThread
  public DHM_QR_Code_Activity_ViewBinding(DHM_QR_Code_Activity target) {
    // Views are looked up in the decor view, which holds the layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHM_QR_Code_Activity_ViewBinding(final DHM_QR_Code_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming field 'ivEwm' if the id is absent or the
    // view is not an ImageView.
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    btSaveView = view;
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
    DHM_QR_Code_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwm = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
