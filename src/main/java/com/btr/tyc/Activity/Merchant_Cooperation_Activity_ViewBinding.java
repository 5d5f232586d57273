/*
 * Binds Merchant_Cooperation_Activity with ButterKnife: fills the three text fields from the
 * layout and routes clicks on the back and submit views to onViewClicked. It keeps those two views
 * so unbind can detach their listeners.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Merchant_Cooperation_Activity_ViewBinding implements Unbinder {
  private Merchant_Cooperation_Activity target;

  private View llBackView;

  private View btTjView;

  @UiThread
  public Merchant_Cooperation_Activity_ViewBinding(Merchant_Cooperation_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Merchant_Cooperation_Activity_ViewBinding(final Merchant_Cooperation_Activity target,
      View source) {
    this.target = target;

    View view;
    target.etSjmc = Utils.findRequiredViewAsType(source, R.id.et_sjmc, "field 'etSjmc'", EditText.class);
    target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
    target.etDh = Utils.findRequiredViewAsType(source, R.id.et_dh, "field 'etDh'", EditText.class);
    // Back and submit have no activity fields, only the click method, so just their views are kept
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tj, "method 'onViewClicked'");
    btTjView = view;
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
    Merchant_Cooperation_Activity target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSjmc = null;
    target.etLxr = null;
    target.etDh = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btTjView.setOnClickListener(null);
    btTjView = null;
  }
}
