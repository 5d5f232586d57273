/*
 * Binds Contract_Activity's views from a view tree. It stores the image, the signature pad and two
 * text views into the activity's fields, and gives three clickable views a debounced listener that
 * forwards to the activity's single onViewClicked handler, which gets the clicked view so it can
 * tell them apart. unbind clears those fields and listeners and may run only once, because
 * clearing the target marks the binding as spent.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;
import com.btr.tyc.View.SignatureView;

public class Contract_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, and that is what makes a second unbind throw.
   */
  private Contract_Activity target;

  private View tvQcqmView;

  private View llBackView;

  private View tvQrqmView;

  @UiThread
  public Contract_Activity_ViewBinding(Contract_Activity target) {
    // Without an explicit root, views are looked up in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Contract_Activity_ViewBinding(final Contract_Activity target, View source) {
    this.target = target;

    View view;
    target.ivHt = Utils.findRequiredViewAsType(source, R.id.iv_ht, "field 'ivHt'", ImageView.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tv_qcqm is both stored in a field and made clickable; the description string only feeds the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_qcqm, "field 'tvQcqm' and method 'onViewClicked'");
    target.tvQcqm = Utils.castView(view, R.id.tv_qcqm, "field 'tvQcqm'", TextView.class);
    tvQcqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrqm, "method 'onViewClicked'");
    tvQrqmView = view;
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
    Contract_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHt = null;
    target.signaturePad = null;
    target.tvHint = null;
    target.tvQcqm = null;

    // The saved views are needed here because ll_back and tv_qrqm have no field on the target.
    tvQcqmView.setOnClickListener(null);
    tvQcqmView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvQrqmView.setOnClickListener(null);
    tvQrqmView = null;
  }
}
