/*
 * Connects Bq_Agreement_Activity to its layout. The constructor finds the contract image,
 * signature pad, hint and clear button in the source view (the window's decor view by default) and
 * assigns them to the activity's fields. The clear, back and confirm views each get a debouncing
 * listener that passes the clicked view to the single onViewClicked, which tells them apart by id.
 * unbind nulls the four fields, detaches the three listeners and throws IllegalStateException if
 * called again.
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

public class Bq_Agreement_Activity_ViewBinding implements Unbinder {
  private Bq_Agreement_Activity target;

  /**
   * One field per clicked view, kept only so unbind can remove its listener.
   */
  private View view7f080204;

  private View view7f080100;

  private View view7f080206;

  @UiThread
  public Bq_Agreement_Activity_ViewBinding(Bq_Agreement_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bq_Agreement_Activity_ViewBinding(final Bq_Agreement_Activity target, View source) {
    this.target = target;

    View view;
    target.ivHt = Utils.findRequiredViewAsType(source, R.id.iv_ht, "field 'ivHt'", ImageView.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tv_qcqm is both a bound field and a click target, so one lookup serves both, and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_qcqm, "field 'tvQcqm' and method 'onViewClicked'");
    target.tvQcqm = Utils.castView(view, R.id.tv_qcqm, "field 'tvQcqm'", TextView.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrqm, "method 'onViewClicked'");
    view7f080206 = view;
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
    Bq_Agreement_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.ivHt = null;
    target.signaturePad = null;
    target.tvHint = null;
    target.tvQcqm = null;

    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
  }
}
